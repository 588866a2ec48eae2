/*
 * Runs a builder's call with execute on subscription and emits the converted response. When built
 * with reportProgress, upload progress goes to the given subject. A scheduler, if given, is the
 * one subscribed on; disposing cancels the call.
 */
package app.net.adapter;

import app.net.converter.ResponseConverter;
import app.net.entity.ProgressEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.subjects.Subject;

import okhttp3.Call;
import okhttp3.Response;

public class SyncCallAdapter {

    protected final BaseCallBuilder<?, ?> builder;
    protected final boolean reportProgress;

    public SyncCallAdapter(BaseCallBuilder<?, ?> builder, boolean reportProgress) {
        this.builder = builder;
        this.reportProgress = reportProgress;
    }

    public <T> Observable<T> observe(ResponseConverter<T> converter, Scheduler scheduler, Subject<ProgressEvent> progressSubject) {
        Observable<T> observable = Observable.create(emitter -> {
            Call call = builder.newCall(reportProgress && progressSubject != null ? progressSubject::onNext : null);
            emitter.setCancellable(call::cancel);
            run(call, converter, emitter);
        });
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }

    protected <T> void run(Call call, ResponseConverter<T> converter, ObservableEmitter<T> emitter) throws Exception {
        Response response = call.execute();
        emitter.onNext(converter.convert(response));
        emitter.onComplete();
    }
}
