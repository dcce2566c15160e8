package app.ads;

import java.util.Map;

/**
 * Receives a map update; the flag tells which of the two kinds of update it is.
 */
public interface MapUpdateListener {
    void onMapUpdate(Map map, boolean flag);
}
