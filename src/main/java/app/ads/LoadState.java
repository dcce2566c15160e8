package app.ads;

/**
 * State of a load.
 */
public enum LoadState {
    Initial
}
