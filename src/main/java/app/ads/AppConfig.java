package app.ads;

/**
 * Fixed app settings: the data file's name (without ".json") used when the server names none.
 */
public final class AppConfig {
    public static String dataFileName = "wallpapers";
}
