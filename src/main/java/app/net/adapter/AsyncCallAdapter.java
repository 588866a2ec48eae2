/*
 * Like SyncCallAdapter, but the call is enqueued on OkHttp's dispatcher and the result or failure
 * is emitted from its callback.
 */
package app.net.adapter;

import app.net.converter.ResponseConverter;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Only run() differs from the base class; observe() still makes the call and cancels it on
 * dispose.
 */
public class AsyncCallAdapter extends SyncCallAdapter {

    public AsyncCallAdapter(BaseCallBuilder<?, ?> builder, boolean reportProgress) {
        super(builder, reportProgress);
    }

    @Override
    protected <T> void run(Call call, ResponseConverter<T> converter, ObservableEmitter<T> emitter) {
        // enqueue returns at once, so subscribing does not block; the callbacks below run on
        // OkHttp's dispatcher thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // tryOnError drops the error if the subscriber has already disposed, as when a
                // cancelled call is reported here.
                emitter.tryOnError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // value is set inside the try but emitted after it, so an exception thrown
                // downstream by onNext is not reported as a conversion error.
                T value;
                try {
                    value = converter.convert(response);
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(value);
                emitter.onComplete();
            }
        });
    }
}
