package app.ads;

import java.net.Socket;

/**
 * A sink with its pending buffer and socket; DispatchRunnable(6) flushes and closes them,
 * reporting failures to exceptionHandler (a TaskExecutor).
 */
public final class BufferedSink {
    public DataSink sink;
    public SinkBuffer buffer = new SinkBuffer();
    public Socket socket;
    public Object exceptionHandler;
}
