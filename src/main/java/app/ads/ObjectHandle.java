package app.ads;

/**
 * A wrapped object passed across a binder (here the image drawable).
 */
public interface ObjectHandle {
}
