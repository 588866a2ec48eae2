/*
 * Wraps an OkHttp request body so its upload reports percentage progress to a listener. Length and
 * media type come from the wrapped body. writeTo sends the wrapped body's bytes through a counting
 * sink, which raises a progress event each time the whole-number percentage rises. The counting
 * sink is built anew over each sink written to and kept in bufferedSink.
 */
package app.net.progress;

import app.net.core.ProgressListener;
import app.net.entity.ProgressEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressListener listener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    private Sink countingSink(Sink sink) {
        return new ForwardingSink(sink) {
            // These counters belong to one counting sink. contentLength is read from the wrapped
            // body on the first write, not when the sink is built.
            long totalWritten = 0;
            long contentLength = 0;
            int lastPercent;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                totalWritten += byteCount;
                // Integer percent: 2,500 of 10,000 bytes gives 25. An event fires only when the
                // value passes the last reported one, so several writes inside the same percent
                // produce one event.
                int percent = (int) (100 * totalWritten / contentLength);
                if(percent > lastPercent) {
                    lastPercent = percent;
                    notifyProgress(percent, totalWritten, contentLength);
                }
            }
        };
    }

    private void notifyProgress(int percent, long bytesWritten, long contentLength) {
        // A null listener is allowed; bytes are still counted but nothing is reported.
        if (listener == null)
            return;
        listener.onProgress(new ProgressEvent(percent, bytesWritten, contentLength));
    }

    public RequestBody getDelegate() {
        return delegate;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // in-memory buffers get nothing written and report no progress
        if (sink instanceof Buffer) {
            return;
        }

        // Built over each sink that is not a Buffer, so a body sent again (a retry or a redirect)
        // goes to the new request and its progress counts from 0.
        bufferedSink = Okio.buffer(countingSink(sink));

        delegate.writeTo(bufferedSink);

        // Flushing pushes bytes still held in the buffered wrapper through the counting sink, so
        // the last progress event fires before writeTo returns.
        bufferedSink.flush();
    }

}
