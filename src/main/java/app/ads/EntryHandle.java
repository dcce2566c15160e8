package app.ads;

/**
 * A value type of RemoteDataSource.
 */
public interface EntryHandle {
}
