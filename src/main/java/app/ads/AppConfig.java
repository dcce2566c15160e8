package app.ads;

/**
 * Fixed app settings: the data file's name (without ".json") used when the server names none, and
 * the server's base URL when it replaces the string resource server_url (null keeps the resource).
 */
public final class AppConfig {
    public static String dataFileName = "wallpapers";
    public static String serverUrl;
}
