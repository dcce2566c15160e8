package app.ads;

/**
 * Status reported with a load state.
 */
public enum LoadStatus {
    DEFAULT
}
