/*
 * Robolectric tests of VideoTPActivity, the video editor, which call real ffmpeg and ffprobe
 * processes to make input clips and measure the output. video() encodes a 5 s 160x120 clip with a
 * tone and registers its length and size with ShadowMediaMetadataRetriever, which answers only
 * with registered values. Tests open the editor with a one-item MODEL_LIST, change it by clicks
 * and touch drags, press the top bar's right button and poll for the casting Intent, then check
 * its extras and probe the written file. Others check swatch fills, that a destroyed editor stops
 * refreshing watermarks, and that a failed edit leaves nothing behind.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ianiggex.sidngnyn.ghnoa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import g.l.a.h.b;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MainActivityTest;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.d.ThemeResources;
import tai.mengzhu.circle.view.VideoCropSeekBar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] bytes(String... cmd) throws Exception {
        // Merges error output into standard output, so the assertion message below shows what the
        // tool printed.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        // All output is read before waiting, so the process cannot block on a full pipe; a nonzero
        // exit fails the test with that output.
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toByteArray();
    }

    private static String run(String... cmd) throws Exception {
        return new String(bytes(cmd)).trim();
    }

    /** A real 5 s mp4 with sound, known to the device's metadata reader. */
    private File video() throws Exception {
        File file = new File(tmp.getRoot(), "clip.mp4");
        // A blue colour source at 10 fps and a 440 Hz tone, both cut to 5 s by -t; yuv420p is the
        // pixel format written.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", "5", "-pix_fmt", "yuv420p", file.getPath());
        describe(file);
        return file;
    }

    private static void describe(File file) {
        // The values match the encoded clip: 5000 ms, 160 by 120 pixels.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
    }

    private static VideoTPActivity open(File file) {
        return Robolectric.buildActivity(VideoTPActivity.class, intent(file)).setup().get();
    }

    private static Intent intent(File file) {
        // The one item the editor reads from MODEL_LIST, fed the file's name and path.
        b model = new b();
        model.w(file.getName());
        model.x(file.getPath());
        ArrayList<b> list = new ArrayList<>();
        list.add(model);
        return new Intent(App.getInstance(), VideoTPActivity.class).putParcelableArrayListExtra("MODEL_LIST", list);
    }

    private static void laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
    }

    private static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // All three events share one time; DOWN at fromX picks the nearer handle, MOVE and UP
        // place it at toX.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    private static Intent export(VideoTPActivity activity) throws InterruptedException {
        activity.findViewById(R.id.topbar_right_btn).performClick();
        // Export runs off the main thread, so this polls up to 600 times 50 ms, about 30 s, and
        // returns null on timeout.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static float seconds(String path) throws Exception {
        // ffprobe prints the container duration in seconds as a bare number, parsed here after
        // trimming.
        return Float.parseFloat(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    @Test
    public void trimExportsAboutTwoSecondsAndCastsTheNewFile() throws Exception {
        VideoTPActivity activity = open(video());
        activity.findViewById(ViewIds.iv_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoCropSeekBar bar = activity.findViewById(ViewIds.video_crop_seek_bar);
        // Left handle from the start to 20% of the width, then right handle from the end to 60%,
        // roughly 1 s and 3 s of the 5 s clip.
        drag(bar, 0, bar.getWidth() * 0.2f);
        drag(bar, bar.getWidth(), bar.getWidth() * 0.6f);
        assertTrue(bar.getLeftSlideSecond() > 500 && bar.getRightSlideSecond() < 3500);

        Intent cast = export(activity);
        assertEquals(TPActivity.class.getName(), cast.getComponent().getClassName());
        // TYPE 2 marks an edited file; the string k() returns must lie under the app's video
        // directory and is probed as a file.
        assertEquals(2, cast.getIntExtra("TYPE", 0));
        b model = cast.getParcelableExtra("MODEL");
        assertTrue(model.k().startsWith(App.getInstance().getVideoDir()));
        float expected = (bar.getRightSlideSecond() - bar.getLeftSlideSecond()) / 1000f;
        // The written length must match the span between the handles within 0.4 s.
        assertEquals(expected, seconds(model.k()), 0.4f);
    }

    @Test
    public void colorSwatchesKeepTheirOwnFill() throws Exception {
        VideoTPActivity activity = open(video());
        // The text panel is made visible so its colour list lays out rows.
        activity.findViewById(ViewIds.rl_text).setVisibility(View.VISIBLE);
        RecyclerView colors = activity.findViewById(ViewIds.recycler_color);
        laidOut(colors);
        for (int i = 0; i < 2; i++) {
            View swatch = colors.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_item);
            int fill = ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
            // The first swatch's fill is the first theme colour and the second reads 0, so each
            // row keeps its own fill rather than a shared one.
            assertEquals(i == 0 ? (int) ThemeResources.getColors().get(0) : 0, fill);
        }
    }

    @Test
    public void closedEditorStopsTheWatermarkClock() throws Exception {
        ActivityController<VideoTPActivity> controller = Robolectric.buildActivity(VideoTPActivity.class, intent(video())).setup();
        RecyclerView.Adapter<?> marks = ((RecyclerView) controller.get().findViewById(ViewIds.recycler_watermark)).getAdapter();
        // A one-element array, so the anonymous observer can change the count.
        int[] changes = {0};
        marks.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes[0]++;
            }
        });
        // After a full teardown the clock is moved 61 s ahead; any watermark refresh still posted
        // would show up as a range change.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, changes[0]);
    }

    @Test
    public void untouchedVideoGoesStraightToCastingWithMute() throws Exception {
        // An empty file is enough here: no ffmpeg run is expected, and ShadowMediaPlayer is told
        // it lasts 5000 ms.
        File file = new File(tmp.getRoot(), "plain.mp4");
        file.createNewFile();
        VideoTPActivity activity = open(file);
        VideoView view = activity.findViewById(ViewIds.video_view);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getPath());
        player.prepare();
        // Calls the VideoView's prepared listener directly with a prepared player, as playback
        // would.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        activity.findViewById(ViewIds.iv_mute).performClick();

        Intent cast = export(activity);
        // With no crop and no watermark the original path goes to casting, carrying IS_MUTE true
        // from the mute click.
        assertTrue(cast.getBooleanExtra("IS_MUTE", false));
        assertEquals(file.getPath(), ((b) cast.getParcelableExtra("MODEL")).k());
    }

    @Test
    public void watermarkIsBurnedIntoTheFrames() throws Exception {
        File input = video();
        VideoTPActivity activity = open(input);
        RecyclerView marks = activity.findViewById(ViewIds.recycler_watermark);
        View panel = activity.findViewById(ViewIds.rl_watermark);
        panel.setVisibility(View.VISIBLE);
        laidOut(marks);
        marks.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent cast = export(activity);
        assertNotNull(cast);
        String out = ((b) cast.getParcelableExtra("MODEL")).k();
        // The watermarked file keeps the full 5 s length.
        assertEquals(5f, seconds(out), 0.4f);
        // a frame near the end: the overlay must last as long as the video
        byte[] plain = bytes("ffmpeg", "-loglevel", "error", "-ss", "4.5", "-i", input.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
        byte[] marked = bytes("ffmpeg", "-loglevel", "error", "-ss", "4.5", "-i", out, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
        // Each grey raw frame has one byte per pixel, 160 × 120 = 19,200 bytes; more than 50
        // pixels differing by over 40 levels at 4.5 s shows the overlay is still drawn there.
        int differing = 0;
        for (int i = 0; i < Math.min(plain.length, marked.length); i++) {
            if (Math.abs((plain[i] & 0xff) - (marked[i] & 0xff)) > 40) differing++;
        }
        assertTrue("watermark pixels: " + differing, differing > 50);
    }

    @Test
    public void failedEditLeavesNoFile() throws Exception {
        // A text file given real-looking metadata: the editor accepts it and opens cropping, but
        // the edit itself then fails.
        File broken = new File(tmp.getRoot(), "broken.mp4");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not a video");
        }
        describe(broken);
        VideoTPActivity activity = open(broken);
        activity.findViewById(ViewIds.iv_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoCropSeekBar bar = activity.findViewById(ViewIds.video_crop_seek_bar);
        drag(bar, 0, bar.getWidth() * 0.3f);
        activity.findViewById(R.id.topbar_right_btn).performClick();
        File dir = new File(App.getInstance().getVideoDir());
        // Waits up to 200 times 50 ms, about 10 s, for the failure toast.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(MainActivityTest.findText(ShadowToast.getLatestToast().getView(), "视频编辑失败"));
        // The progress dialog is closed, no screen is started, and the video directory holds no
        // file.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, dir.list() == null ? 0 : dir.list().length);
    }
}
