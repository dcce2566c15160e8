package app.ads;

/**
 * A message's schema: its default instance, the info string and the field objects.
 */
public final class SchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public SchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
