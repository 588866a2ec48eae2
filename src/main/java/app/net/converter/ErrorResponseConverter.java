/*
 * Converter that never yields a value. It runs the fatal-response check, then has the error
 * handler build an error from the response and throw it.
 */
package app.net.converter;

import app.net.core.ErrorHandler;
import app.net.core.ProgressListener;
import app.net.utils.ExceptionHelper;

import okhttp3.Response;

public final class ErrorResponseConverter<T> implements ResponseConverter<T> {

    private ErrorHandler<T> delegate;
    private ProgressListener listener;

    public ErrorResponseConverter(ErrorHandler<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T convert(Response response) {
        ExceptionHelper.throwIfFatal(response);
        delegate.handle(response).throwError();
        // Throwing null raises a NullPointerException, so the method ends in an exception even if
        // throwError returns normally.
        throw null;
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

}
