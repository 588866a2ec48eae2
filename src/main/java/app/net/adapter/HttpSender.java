/*
 * Holds the app's OkHttpClient (init) and the debug flags (setDebug). Calls are made on that
 * client plus the cache set in RxHttpPlugins and, when debugging, a logging interceptor; a long
 * log message is printed in segments when asked for.
 */
package app.net.adapter;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public final class HttpSender {

    private static final String TAG = "RxHttp";
    private static final int SEGMENT = 3000;

    /**
     * Base client, created lazily with defaults if init was never called; every client handed out
     * is this one or derived from it.
     */
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    private HttpSender() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        HttpSender.debug = debug;
        HttpSender.segmentPrint = segmentPrint;
    }

    /**
     * Synchronized so concurrent first calls create only one default client. With no cache
     * interceptor and debug off, the base client is returned as is; otherwise a new client is
     * built on each call through newBuilder, which shares the base client's connection pool and
     * dispatcher.
     */
    static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        Interceptor cache = RxHttpPlugins.getCacheInterceptor();
        if (cache == null && !debug) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (cache != null) {
            builder.addInterceptor(cache);
        }
        if (debug) {
            // Added as a network interceptor, so it runs after the cache interceptor and logs the
            // requests that reach the network.
            builder.addNetworkInterceptor(chain -> {
                Request request = chain.request();
                log("--> " + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                // peekBody copies at most 1 MiB of the body, leaving the response itself still
                // readable by the converter.
                log("<-- " + response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string());
                return response;
            });
        }
        return builder.build();
    }

    private static void log(String message) {
        if (!segmentPrint) {
            Log.d(TAG, message);
            return;
        }
        // Splits the message into SEGMENT-sized pieces: a 7000-character message logs as 3000,
        // 3000 and 1000 characters.
        for (int i = 0; i < message.length(); i += SEGMENT) {
            Log.d(TAG, message.substring(i, Math.min(message.length(), i + SEGMENT)));
        }
    }
}
