package app.ads;

/**
 * The maps a RegistryMaps copies: handlers, receivers, providers and services.
 */
public final class RegistrySource {
    public Object handlerMap;
    public Object receiverMap;
    public Object providerMap;
    public Object serviceMap;
}
