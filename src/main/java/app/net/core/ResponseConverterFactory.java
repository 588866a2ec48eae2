/*
 * Builds a value of the requested type from a response body. A request names its factory with a
 * tag of this type; without one the Gson factory is used.
 */
package app.net.core;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface ResponseConverterFactory {

    <T> T create(ResponseBody body, Type type, boolean isStreaming);
}
