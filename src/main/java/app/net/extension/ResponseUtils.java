/*
 * Closes a response once its body has been taken, unless it is streaming: a streaming body stays
 * open for whoever reads it. A failure while closing is added to the given cause when there is one.
 */
package app.net.extension;

import app.net.RetrofitExtensions;

import okhttp3.Response;

public final class ResponseUtils {

    private ResponseUtils() {
    }

    public static void close(Response response, Throwable cause) {
        if (RetrofitExtensions.isStreaming(response)) {
            return;
        }
        if (cause == null) {
            response.close();
            return;
        }
        try {
            response.close();
        } catch (RuntimeException e) {
            cause.addSuppressed(e);
        }
    }
}
