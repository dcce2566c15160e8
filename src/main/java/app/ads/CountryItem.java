package app.ads;

/**
 * One row of the country or language list: flag, name, and for languages the native name and the
 * language code. selected marks the picked row.
 */
public final class CountryItem {
    public String name;
    public int flagRes;
    public String nativeName;
    public String code;
    public boolean selected;

    public CountryItem(int flagRes, String name) {
        this.flagRes = flagRes;
        this.name = name;
    }

    public CountryItem(String name, int flagRes, String nativeName, String code) {
        this(flagRes, name);
        this.nativeName = nativeName;
        this.code = code;
    }
}
