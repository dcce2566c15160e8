// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * One flag with its value.
 */
public final class AdFlag {
    public final Object value;

    public AdFlag(Object value) {
        this.value = value;
    }

    public final Object get() {
        return value;
    }
}
