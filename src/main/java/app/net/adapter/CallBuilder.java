/*
 * Adapts the built call into a result of type io.reactivex.Observable through a response converter. When a
 * progress subject is supplied it goes through an async or sync call adapter; when it is null the
 * base builder handles it.
 */
package app.net.adapter;

import app.net.converter.ResponseConverter;
import app.net.entity.ProgressEvent;

public class CallBuilder<P extends ApiClient<P>, R extends CallBuilder<P, R>> extends BaseCallBuilder<P, R> {

    private io.reactivex.Scheduler scheduler;
    private io.reactivex.subjects.Subject<ProgressEvent> progressSubject;

    protected CallBuilder(P api) {
        super(api);
    }

    @Override
    public final <T> io.reactivex.Observable<T> adapt(ResponseConverter<T> converter) {
        // Passes the builder's stored scheduler and progress subject rather than values from the
        // caller, so the null check in adaptWith decides the path.
        return adaptWith(converter, scheduler, progressSubject);
    }

    @Override
    public final <T> io.reactivex.Observable<T> adaptWith(ResponseConverter<T> converter, io.reactivex.Scheduler scheduler, io.reactivex.subjects.Subject<ProgressEvent> progressSubject) {
        if(progressSubject == null) {
            return super.adaptWith(converter, scheduler, null);
        } else {
            // The async flag, held by the builder, picks the adapter; both are built with this
            // builder and true.
            return (async ? new AsyncCallAdapter(this, true) : new SyncCallAdapter(this, true)).observe(converter, scheduler, progressSubject);
        }
    }

}
