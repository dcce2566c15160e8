/*
 * Runnable that passes the state's payload map to the MapUpdateHost listener's onMapUpdate, with
 * false when mode is 0 and true for any other mode.
 */
package app.ads;

import java.util.Map;

public final class MapDispatchTask implements Runnable {
   public final int mode;
   public final TaskHolder state;

   public MapDispatchTask(TaskHolder state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   public final void run() {
      switch(this.mode) {
      case 0:
         ((MapUpdateHost)this.state.target).listener.onMapUpdate((Map)this.state.payload, false);
         break;
      default:
         ((MapUpdateHost)this.state.target).listener.onMapUpdate((Map)this.state.payload, true);
      }

   }
}
