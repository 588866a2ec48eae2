/*
 * The trim bar under the preview: a track for the whole video with two handles. The left and
 * right handles give the start and end of the kept part in ms (getLeftSlideSecond,
 * getRightSlideSecond); the kept part is never longer than the crop maximum interval.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps handle positions in ms of the video, not in pixels, so they stay valid across resizes;
 * onDraw maps them to x through toX.
 */
public class VideoCropSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of each handle circle in pixels (12 dp), also used as the margin at both ends of the
     * track so a handle at 0 or at the full length is drawn whole.
     */
    private final float handle;
    /**
     * Video length in ms; 0 means unknown, which makes onTouchEvent ignore touches and puts both
     * handles at the left margin.
     */
    private long duration;
    private long maxInterval;
    private long leftSlideSecond;
    private long rightSlideSecond;
    /**
     * Chosen on ACTION_DOWN and kept for the following move and up events, so one gesture moves
     * one handle even if it crosses the other.
     */
    private boolean draggingLeft;

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 12 * getResources().getDisplayMetrics().density;
    }

    public long getLeftSlideSecond() {
        return leftSlideSecond;
    }

    public long getRightSlideSecond() {
        return rightSlideSecond;
    }

    /** Reads the video's length; the handles go to its ends. */
    public void setVideoUri(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Paths without a scheme or with file: are read straight from the path; other URIs
            // such as content: need the context to be opened.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(getContext(), uri);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
        leftSlideSecond = 0;
        rightSlideSecond = limit(duration);
        invalidate();
    }

    /** Longest kept part in ms; stands for the length when the video could not tell it. */
    public void setCropMaxInterval(long interval) {
        maxInterval = interval;
        // Called after setVideoUri, the interval stands in for the length only when none was read;
        // the right handle is then clamped again.
        if (duration <= 0) duration = interval;
        rightSlideSecond = limit(duration);
        invalidate();
    }

    private long limit(long right) {
        // Caps the right edge at maxInterval past the left handle, e.g. left 1000, max 3000, right
        // 5000 gives 4000; a max of 0 or less means no cap.
        return maxInterval > 0 ? Math.min(right, leftSlideSecond + maxInterval) : right;
    }

    private float track() {
        // At least 1 so that toX and onTouchEvent never divide by zero before the view has been
        // laid out.
        return Math.max(1, getWidth() - 2 * handle);
    }

    private float toX(long ms) {
        // Example: width 1000 px and handle 36 px give track 928; 2500 ms of a 5000 ms video maps
        // to 36 + 464 = 500.
        return handle + (duration <= 0 ? 0 : track() * ms / duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration <= 0) return false;
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The handle nearer to the touch wins; on an exact tie the right one is moved.
            draggingLeft = Math.abs(x - toX(leftSlideSecond)) < Math.abs(x - toX(rightSlideSecond));
        }
        // x is clamped to the track first, so a touch beyond either margin maps to 0 or to the
        // full length; with the numbers above x = 500 maps to 464 / 928 × 5000 = 2500 ms.
        long ms = (long) (Math.max(0, Math.min(track(), x - handle)) / track() * duration);
        if (draggingLeft) {
            leftSlideSecond = Math.min(ms, rightSlideSecond);
            // The left handle may not pass the right one, nor fall more than maxInterval before
            // it.
            if (maxInterval > 0) leftSlideSecond = Math.max(leftSlideSecond, rightSlideSecond - maxInterval);
        } else {
            // The right handle may not go below the left, and limit keeps it within maxInterval of
            // the left.
            rightSlideSecond = limit(Math.max(ms, leftSlideSecond));
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float left = toX(leftSlideSecond);
        float right = toX(rightSlideSecond);
        paint.setColor(Color.GRAY);
        // Grey bar for the whole track, then a white bar and two circles for the kept part on top.
        canvas.drawRect(handle, mid - handle / 3, handle + track(), mid + handle / 3, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, mid - handle / 3, right, mid + handle / 3, paint);
        canvas.drawCircle(left, mid, handle, paint);
        canvas.drawCircle(right, mid, handle, paint);
    }
}
