/*
 * Exposes an HTTP connection's response body as an InputStream. When the server answered with an
 * error status, it reads the error stream instead. Closing this stream also disconnects the
 * connection, so one close() releases both.
 */
package ir.tapsell.plus;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ResponseBodyStream extends FilterInputStream {

    public final HttpURLConnection connection;

    // Falls back to the error stream when the server answered with an error status
    private static InputStream openStream(HttpURLConnection conn) throws IOException {
        try {
            return conn.getInputStream();
        } catch (IOException ex) {
            return conn.getErrorStream();
        }
    }

    public ResponseBodyStream(HttpURLConnection connection) throws IOException {
        // The stream is opened before the superclass constructor runs, because FilterInputStream
        // needs its source at construction.
        super(openStream(connection));
        this.connection = connection;
    }

    @Override
    public final void close() throws IOException {
        // The stream is closed before the connection is disconnected.
        super.close();
        this.connection.disconnect();
    }
}
