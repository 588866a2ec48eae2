/*
 * Describes one request: url, method with body, and the converter factory tagged on it. Setters
 * return the concrete client type.
 */
package app.net.adapter;

import app.net.core.ResponseConverterFactory;

import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiClient<P extends ApiClient<P>> {

    private final Request.Builder builder = new Request.Builder();

    public P url(String url) {
        builder.url(url);
        return self();
    }

    public P method(String method, RequestBody body) {
        builder.method(method, body);
        return self();
    }

    public P converterFactory(ResponseConverterFactory factory) {
        builder.tag(ResponseConverterFactory.class, factory);
        return self();
    }

    public Request buildRequest() {
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private P self() {
        return (P) this;
    }
}
