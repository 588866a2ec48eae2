/*
 * Robolectric tests for the screens that read data.db through DatabaseHelper: the movie list and
 * its detail, the wallpaper grid with its preview and save, and the quiz. Each opens an activity
 * with the extras the home screen sends, runs main-looper work, and compares the adapter's data or
 * shown text with what DatabaseHelper returns for the same query. One test checks the helper
 * itself: a failed first copy of data.db is retried by the next query, and queries leave no extra
 * database open.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MainActivityTest;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.d.DatabaseHelper;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.zwmodel;

@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setClass points the intent at the activity, so callers pass only their extras.
        T activity = Robolectric.buildActivity(type, extras.setClass(App.getInstance(), type)).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView rv) {
        // Assumes the list is bound by a BaseQuickAdapter and returns the list that adapter binds.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void movieGridSlicesAndCategoriesAndOpensDetail() {
        DyActivity slice = open(DyActivity.class, new Intent().putExtra("clickPos", 2));
        List<ArticleModel> rows = data(slice.findViewById(R.id.rv));
        // clickPos 2 gives 60 rows whose first is row 60 of all movies, so this slice starts at
        // index 60.
        assertEquals(60, rows.size());
        assertEquals(DatabaseHelper.queryAllMovies().get(60).title, rows.get(0).title);

        // With clickImg 3 the list equals the 科幻 category query and the top bar reads 科幻片.
        DyActivity scifi = open(DyActivity.class, new Intent().putExtra("clickPos", 6).putExtra("clickImg", 3));
        assertEquals("科幻片", ((QMUITopBarLayout) scifi.findViewById(R.id.topbar)).getTitleView().getText().toString());
        List<ArticleModel> movies = data(scifi.findViewById(R.id.rv));
        assertEquals(DatabaseHelper.queryMoviesByType("科幻").size(), movies.size());
        for (ArticleModel movie : movies) assertTrue(movie.title.contains("科幻"));

        laidOut(scifi, R.id.rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(scifi).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent is reused as is to open the detail screen, whose text must not be
        // empty.
        ArticleDetailActivity screen = open(ArticleDetailActivity.class, detail);
        assertFalse(((TextView) screen.findViewById(R.id.tv)).getText().toString().isEmpty());
    }

    private static int openDatabases() throws Exception {
        // getActiveDatabases is a hidden static method, reached by reflection, that lists the open
        // SQLiteDatabase instances.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        return ((List<?>) active.invoke(null)).size();
    }

    @Test
    public void queriesCloseTheDatabaseAndAFailedCopyIsRetried() throws Exception {
        // the copy cannot be written: its path leads into a folder that does not exist
        File copy = App.getInstance().getDatabasePath("data.db");
        // A symbolic link at the copy's path pointing into a missing folder makes writing the copy
        // fail, so the first query returns an empty list.
        Files.createSymbolicLink(copy.toPath(), new File(copy.getParent(), "gone/data.db").toPath());
        assertTrue(DatabaseHelper.queryAllMovies().isEmpty());
        // The link is gone after the failure, which is what lets the next query copy the file
        // again.
        assertFalse(Files.isSymbolicLink(copy.toPath()));

        int before = openDatabases();
        assertFalse(DatabaseHelper.queryAllMovies().isEmpty());
        assertFalse(DatabaseHelper.queryStaticPicturesByType("动物").isEmpty());
        // The same count before and after two queries shows each query closed its database.
        assertEquals(before, openDatabases());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpapersByTypeAndPreviewSavesAPicture() throws Exception {
        // Granted here so a tap opens the preview; the next test leaves it out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BiZhiActivity activity = open(BiZhiActivity.class, new Intent().putExtra("clickpos", 2));
        // clickpos 2 lists the pictures of type 动物.
        assertEquals(DatabaseHelper.queryStaticPicturesByType("动物"), data(activity.findViewById(R.id.rv)));

        laidOut(activity, R.id.rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        MainActivityTest.findText(preview.getWindow().getDecorView(), "保存").performClick();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saving finishes off the main thread, so the folder is polled up to 100 times 50 ms,
        // about 5 s, running posted work each round.
        for (int i = 0; i < 100 && (pictures.list() == null || pictures.list().length == 0); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, pictures.list().length);
        assertTrue(pictures.list()[0], pictures.list()[0].endsWith(".png"));
    }

    @Test
    public void wallpaperTapWithoutPermissionOpensNoPreview() {
        // No write permission is granted here, so any dialog that does appear must lack the 保存
        // button.
        BiZhiActivity activity = open(BiZhiActivity.class, new Intent().putExtra("clickpos", 1));
        laidOut(activity, R.id.rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(MainActivityTest.findText(dialog.getWindow().getDecorView(), "保存"));
        }
    }

    @Test
    public void quizShowsQuestionsMovesAndChecksAnswers() {
        // TYPE 3 shows the questions DatabaseHelper returns for type "5".
        VedioMainActivity quiz = open(VedioMainActivity.class, new Intent().putExtra("TYPE", 3));
        List<zwmodel> questions = DatabaseHelper.queryZwModelsByType("5");
        TextView title = quiz.findViewById(ViewIds.title);
        assertEquals(questions.get(0).title, title.getText().toString());

        // Previous on the first question leaves it shown.
        quiz.findViewById(ViewIds.btn_previous).performClick();
        assertEquals(questions.get(0).title, title.getText().toString());
        // Pressing next two more times than there are questions must stop at the last one.
        for (int i = 0; i < questions.size() + 2; i++) quiz.findViewById(ViewIds.btn_next).performClick();
        assertEquals(questions.get(questions.size() - 1).title, title.getText().toString());

        zwmodel last = questions.get(questions.size() - 1);
        RecyclerView options = laidOut(quiz, ViewIds.recyclerView);
        // content is the 1-based number of the right option, so content - 1 is its row.
        options.findViewHolderForAdapterPosition(last.content - 1).itemView.performClick();
        idle();
        assertNotNull(MainActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜您答对了"));
        // content % 4 is always another row: content 4 gives right row 3 and wrong row 0, content
        // 2 gives right row 1 and wrong row 2.
        laidOut(quiz, ViewIds.recyclerView).findViewHolderForAdapterPosition(last.content % 4).itemView.performClick();
        idle();
        assertNotNull(MainActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您答错了"));
    }
}
