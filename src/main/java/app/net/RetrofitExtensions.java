/*
 * Reads what a response's request carries: whether the Retrofit method behind it is marked
 * @Streaming, and the converter factory tagged on it (the Gson factory when there is none).
 */
package app.net;

import app.net.converter.GsonConverterFactory;
import app.net.core.ResponseConverterFactory;

import okhttp3.Response;
import retrofit2.Invocation;
import retrofit2.http.Streaming;

public final class RetrofitExtensions {

    private static final ResponseConverterFactory DEFAULT_FACTORY = GsonConverterFactory.create();

    private RetrofitExtensions() {
    }

    public static boolean isStreaming(Response response) {
        Invocation invocation = response.request().tag(Invocation.class);
        return invocation != null && invocation.method().isAnnotationPresent(Streaming.class);
    }

    public static ResponseConverterFactory findConverterFactory(Response response) {
        ResponseConverterFactory factory = response.request().tag(ResponseConverterFactory.class);
        return factory != null ? factory : DEFAULT_FACTORY;
    }
}
