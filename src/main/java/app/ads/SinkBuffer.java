package app.ads;

/**
 * Bytes waiting to be written to a DataSink; size is their count.
 */
public final class SinkBuffer {
    public long size;
}
