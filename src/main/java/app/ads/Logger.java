package app.ads;

/**
 * The background-work logger: one shared instance and the prefixed log tags.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tag(String name) {
        return "WM-" + name;
    }

    public static Logger get() {
        return INSTANCE;
    }
}
