package app.ads;

/**
 * Maps a dynamicMethod code (1 to 7) to its case: new message, new builder, schema, default
 * instance, parser, get and set of the memoized initialization flag.
 */
public final class MethodSwitchMap {
    public static final int[] ordinals = {1, 2, 3, 4, 5, 6, 7};
}
