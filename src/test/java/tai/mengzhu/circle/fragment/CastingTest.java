/*
 * Robolectric tests that build MainActivity and TPActivity, click their views and check what they
 * show, what they start and the state left in App's shared castService. Each test first sets up
 * the shared state it relies on: permissions, files, network info, App's connected flag and the
 * castService device. It does this before building the activity. After setup and after clicks,
 * idle() runs the work queued on the main looper, so that dialogs, started intents and results
 * exist before the asserts.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ianiggex.sidngnyn.ghnoa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.activty.TPActivity;
import vendor.media.core.model.CastItem;

@RunWith(RobolectricTestRunner.class)
public class CastingTest {

    /**
     * Runs the tasks queued on the main looper, so work the activity posted during setup or a
     * click is done before the test looks at it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets work
     * posted during startup finish.
     */
    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void homeShowsModelAndListsLocalVideos() throws Exception {
        // The write permission and an empty holiday.mp4 under external Movies give the home grid
        // exactly one local video to find.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        new FileOutputStream(new File(movies, "holiday.mp4")).close();
        MainActivity activity = home();
        // Build.MODEL here is the value Robolectric reports, so the label only has to contain it,
        // not equal it.
        assertTrue(((TextView) activity.findViewById(ViewIds.tvModel)).getText().toString().contains(Build.MODEL));
        assertTrue(((TextView) activity.findViewById(ViewIds.tvWifi)).getText().length() > 0);
        RecyclerView grid = activity.findViewById(ViewIds.recyclerView);
        // Polls up to 50 times, 20 ms apart (about one second), idling each time, so a list that
        // is filled after startup is still seen. If it is still empty after the last try, the
        // assert below fails.
        for (int i = 0; i < 50 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void homeWithoutANetworkStillNamesTheWifi() {
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted but the active network is set to null, so this checks that the label
        // still starts with its fixed prefix when nothing is connected.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = home();
        assertTrue(((TextView) activity.findViewById(ViewIds.tvWifi)).getText().toString().startsWith("当前网络："));
    }

    @Test
    public void castButtonWhileDisconnectedAsksToConnect() {
        // Set before the activity is built and the button clicked, so the click takes the
        // disconnected branch.
        App.getInstance().connected = false;
        MainActivity activity = home();
        activity.findViewById(ViewIds.ivVideo).performClick();
        idle();
        // getLatestDialog gives the last dialog created; it must exist and be on screen after the
        // idle.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedVideoWhileConnectedOpensTheCastScreen() {
        // Here the permission is granted and the app is marked connected, so the click must open
        // the video picker rather than a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.getInstance().connected = true;
        MainActivity activity = home();
        activity.findViewById(ViewIds.ivVideo).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        // film.mp4 is never created; only its path travels through the picker result into the cast
        // intent.
        File video = new File(activity.getFilesDir(), "film.mp4");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        idle();
        // Picking a video must start TPActivity with TYPE 2 and a CastItem whose path is the
        // picked file's path.
        Intent cast = shadowOf(activity).getNextStartedActivity();
        assertEquals(TPActivity.class.getName(), cast.getComponent().getClassName());
        assertEquals(2, cast.getIntExtra("TYPE", 0));
        assertEquals(video.getPath(), ((CastItem) cast.getParcelableExtra("MODEL")).getPath());
    }

    @Test
    public void castVideoThenPlayPauseAndMute() {
        App app = App.getInstance();
        // Connecting to the first found device before TPActivity is built lets the cast it starts
        // on setup succeed.
        app.castService.connect(app.castService.searchDevices().get(0));
        app.connected = true;
        Intent intent = new Intent(app, TPActivity.class)
                .putExtra("TYPE", 2)
                .putExtra("MODEL", new CastItem("clip.mp4", "/sdcard/clip.mp4"));
        ActivityController<TPActivity> controller = Robolectric.buildActivity(TPActivity.class, intent).setup();
        Activity activity = controller.get();
        idle();
        // After setup the service must hold the item's path as the media URL and be playing.
        assertEquals("/sdcard/clip.mp4", app.castService.getMediaInfo().getUrl());
        assertTrue(app.castService.isPlaying());

        ImageView play = activity.findViewById(ViewIds.ivPlay);
        // No idle between click and assert, so each toggle and its icon change must happen inside
        // the click itself.
        play.performClick();
        assertFalse(app.castService.isPlaying());
        // getCreatedFromResId gives the resource the drawable was loaded from, so a paused player
        // shows ic_play and a playing one ic_pause.
        assertEquals(R.mipmap.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(app.castService.isPlaying());
        assertEquals(R.mipmap.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Two clicks on mute must turn it on and then off again.
        activity.findViewById(ViewIds.ivMute).performClick();
        assertTrue(app.castService.isMuted());
        activity.findViewById(ViewIds.ivMute).performClick();
        assertFalse(app.castService.isMuted());
    }

    @Test
    public void failedCastClosesTheScreen() {
        App app = App.getInstance();
        // Connecting to null leaves no device, so the cast TPActivity starts during setup fails,
        // and the screen must finish itself.
        app.castService.connect(null);
        Intent intent = new Intent(app, TPActivity.class)
                .putExtra("TYPE", 2)
                .putExtra("MODEL", new CastItem("clip.mp4", "/sdcard/clip.mp4"));
        Activity activity = Robolectric.buildActivity(TPActivity.class, intent).setup().get();
        idle();
        assertTrue(activity.isFinishing());
    }
}
