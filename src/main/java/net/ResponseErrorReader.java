/*
 * Wraps an HttpURLConnection to turn a non-2xx response into readable error text and to disconnect
 * the connection on close. readErrorBody checks the status class, then reads the error stream line
 * by line into a message. close disconnects the connection, so it belongs after reading.
 */
package net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import android.util.Log;

public final class ResponseErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public ResponseErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for a 2xx response, otherwise a description of the failure followed by the error body.
     */
    public final String readErrorBody() {
        HttpURLConnection connection = this.connection;
        boolean successful = false;
        try {
            // Integer division keeps only the status class: 204 / 100 == 2 counts as success, 404
            // / 100 == 4 does not. An IOException here leaves successful false and falls through
            // to the error path.
            if (connection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException ignored) {
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder().append("Unable to fetch ").append(connection.getURL())
                    .append(". Failed with ").append(connection.getResponseCode()).append("\n");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder rawErrorBody = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    rawErrorBody.append(line);
                    rawErrorBody.append('\n');
                }
            } catch (Throwable t) {
                // Closes the reader before rethrowing a read failure; close errors are swallowed
                // so the original throwable propagates.
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
                throw t;
            }
            try {
                reader.close();
            } catch (Exception ignored) {
            }

            stringBuilder.append(rawErrorBody.toString());
            return stringBuilder.toString();
        } catch (IOException ioe) {
            Log.e("ResponseErrorReader", "get error failed ", ioe);
            // An IOException from the status call or from reading is logged, and its message is
            // returned in place of a body.
            return ioe.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
