/*
 * Snapshot of a RegistrySource's four maps. The constructor copies each into a new HashMap, so
 * adding or removing entries here leaves the source's maps unchanged, and a null source map throws
 * NullPointerException.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public final class RegistryMaps {
   public final HashMap handlers;
   public final HashMap receivers;
   public final HashMap providers;
   public final HashMap services;

   public RegistryMaps(RegistrySource source) {
      this.handlers = new HashMap((Map)source.handlerMap);
      this.receivers = new HashMap((Map)source.receiverMap);
      this.providers = new HashMap((Map)source.providerMap);
      this.services = new HashMap((Map)source.serviceMap);
   }
}
