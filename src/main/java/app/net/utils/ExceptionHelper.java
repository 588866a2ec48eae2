/*
 * Checks a response before conversion. A response with a non-2xx code raises a retrofit2.HttpException carrying the code and the error body. Otherwise the body is returned:
 * a streaming response keeps its live body, any other body is read into memory so the response
 * can be closed before conversion.
 */
package app.net.utils;

import app.net.RetrofitExtensions;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static ResponseBody throwIfFatal(Response response) {
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful()) {
                ResponseBody errorBody = ResponseBody.create(body.bytes(), body.contentType());
                throw new HttpException(retrofit2.Response.error(errorBody, response.newBuilder().body(null).build()));
            }
            if (RetrofitExtensions.isStreaming(response)) {
                return body;
            }
            return ResponseBody.create(body.bytes(), body.contentType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
