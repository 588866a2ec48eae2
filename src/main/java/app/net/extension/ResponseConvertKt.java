/*
 * Turns a response into a value of the requested type. It runs the fatal check that returns the
 * body and records whether the response is streaming. It then hands the response to
 * ResponseUtils.close and asks the response's converter factory to build the result from the body.
 */
package app.net.extension;

import app.net.RetrofitExtensions;
import app.net.core.ResponseConverterFactory;
import app.net.utils.ExceptionHelper;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseConvertKt {

    public static final <R> R convert(Response response, Type type) {
        final ResponseBody body = ExceptionHelper.throwIfFatal(response);
        boolean isStreaming = RetrofitExtensions.isStreaming(response);
        ResponseUtils.close(response, null);
        final ResponseConverterFactory converterFactory = RetrofitExtensions.findConverterFactory(response);
        return converterFactory.create(body, type, isStreaming);
    }
}
