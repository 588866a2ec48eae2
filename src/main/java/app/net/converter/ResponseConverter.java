/*
 * Turns an HTTP response into a value of type T.
 */
package app.net.converter;

import okhttp3.Response;

public interface ResponseConverter<T> {

    T convert(Response response);
}
