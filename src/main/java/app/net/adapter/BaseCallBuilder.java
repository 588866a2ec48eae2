/*
 * Turns an ApiClient's request into an Observable of the converted response. Calls go through the
 * client held by HttpSender; with a progress listener the request body is wrapped in a
 * ProgressRequestBody. The async flag picks enqueue (AsyncCallAdapter) over execute
 * (SyncCallAdapter).
 */
package app.net.adapter;

import app.net.converter.ResponseConverter;
import app.net.core.ProgressListener;
import app.net.entity.ProgressEvent;
import app.net.progress.ProgressRequestBody;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.Subject;

import okhttp3.Call;
import okhttp3.Request;

public class BaseCallBuilder<P extends ApiClient<P>, R extends BaseCallBuilder<P, R>> {

    protected final P api;
    protected boolean async;

    protected BaseCallBuilder(P api) {
        this.api = api;
    }

    @SuppressWarnings("unchecked")
    public R setAsync(boolean async) {
        this.async = async;
        return (R) this;
    }

    public <T> Observable<T> adapt(ResponseConverter<T> converter) {
        return adaptWith(converter, null, null);
    }

    public <T> Observable<T> adaptWith(ResponseConverter<T> converter, Scheduler scheduler, Subject<ProgressEvent> progressSubject) {
        return (async ? new AsyncCallAdapter(this, false) : new SyncCallAdapter(this, false)).observe(converter, scheduler, progressSubject);
    }

    Call newCall(ProgressListener listener) {
        Request request = api.buildRequest();
        if (listener != null && request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(request.body(), listener))
                    .build();
        }
        return HttpSender.getOkHttpClient().newCall(request);
    }
}
