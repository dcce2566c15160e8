package app.ads;

/**
 * Receives buffered bytes.
 */
public interface DataSink {
    void write(SinkBuffer buffer, long byteCount);

    void close();
}
