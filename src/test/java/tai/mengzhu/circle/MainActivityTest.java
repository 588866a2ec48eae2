/*
 * Robolectric tests of MainActivity, the home screen: each starts it, runs queued main-looper
 * work, clicks a view and reads the Intent the activity started to check the target class and
 * extras. clickRow makes a list and its parent visible and lays it out at 1080 px wide so its view
 * holders exist before the click. findText searches a view tree for a TextView with given text and
 * returns the nearest clickable ancestor; the other screen tests use it too for dialogs and
 * toasts.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ianiggex.sidngnyn.ghnoa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import tai.mengzhu.circle.activty.BiZhiActivity;
import tai.mengzhu.circle.activty.DyActivity;
import tai.mengzhu.circle.activty.VedioMainActivity;
import tai.mengzhu.circle.activty.VideoTPActivity;
import tai.mengzhu.circle.fragment.TpFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup runs create, start and resume; idle then runs what those posted, such as adapter
        // loads.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lays out a RecyclerView so its rows exist, then clicks row {@code position}. */
    private static void clickRow(Activity activity, int id, int position) {
        // A hidden list or page would not lay out its rows, so both are made visible first.
        activity.findViewById(id).setVisibility(View.VISIBLE);
        View page = (View) activity.findViewById(id).getParent();
        page.setVisibility(View.VISIBLE);
        RecyclerView rv = activity.findViewById(id);
        // Up to 4000 px tall so many rows are bound; a position outside the bound rows gives a
        // null holder and the click throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsHomeAndTabRowSwitchesPages() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.page_tp) instanceof TpFragment);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_tabs)).getAdapter().getItemCount());
        // Tab row 1 shows the quiz page and hides the home page.
        clickRow(activity, R.id.rv_tabs, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_quiz).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page_tp).getVisibility());
    }

    @Test
    public void quizOpensVedioMainActivityWithType() {
        MainActivity activity = start();
        // page_quiz is itself the list of quiz kinds; row 2 opens the quiz with TYPE 2, equal to
        // the position.
        clickRow(activity, R.id.page_quiz, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VedioMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", -1));
    }

    @Test
    public void wallpaperAndMovieEntriesOpenTheirScreens() {
        MainActivity activity = start();
        clickRow(activity, R.id.rv_wallpaper, 1);
        Intent bizhi = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiZhiActivity.class.getName(), bizhi.getComponent().getClassName());
        // Wallpaper row 1 sends clickpos 2, one more than its position.
        assertEquals(2, bizhi.getIntExtra("clickpos", -1));

        clickRow(activity, R.id.rv_movie_types, 3);
        Intent dy = shadowOf(activity).getNextStartedActivity();
        assertEquals(DyActivity.class.getName(), dy.getComponent().getClassName());
        assertEquals(3, dy.getIntExtra("clickImg", -1));

        RecyclerView slices = activity.findViewById(R.id.rv_movie_lists);
        assertEquals(8, slices.getAdapter().getItemCount());
        // Scrolling brings row 7 into the laid-out range; it sends clickPos 9, two more than its
        // position.
        slices.scrollToPosition(7);
        clickRow(activity, R.id.rv_movie_lists, 7);
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getIntExtra("clickPos", -1));

        clickRow(activity, R.id.rv_rank, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("tai.mengzhu.circle.activty.ArticleDetailActivity", detail.getComponent().getClassName());
    }

    @Test
    public void pickedVideoOpensTheEditorWithModelList() {
        MainActivity activity = start();
        activity.findViewById(R.id.tv_edit_video).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File video = new File(activity.getFilesDir(), "clip.mp4");
        // The picked file is never created; a RESULT_OK with its URI is enough for the editor to
        // open with one model.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTPActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<?> models = editor.getParcelableArrayListExtra("MODEL_LIST");
        assertEquals(1, models.size());
    }

    @Test
    public void choosingADeviceConnectsIt() {
        MainActivity activity = start();
        // Reset so the assertion below can only pass if choosing a device sets it.
        App.getInstance().connected = false;
        activity.showDeviceList();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lists the names from searchDevices; the first one is found by its text and
        // clicked.
        String device = App.getInstance().castService.searchDevices().get(0);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.getInstance().connected);
        assertEquals(device, App.getInstance().castService.getDevice());
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches, which callers use with assertNull to check a text is
        // absent.
        return null;
    }
}
