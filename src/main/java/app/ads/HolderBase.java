package app.ads;

/**
 * Base of the adapter holders: keeps the object it was made with (may be null).
 */
public abstract class HolderBase {
    public final Object owner;

    protected HolderBase(Object owner) {
        this.owner = owner;
    }
}
