/*
 * The launcher screen. A bottom row drawn by HomeTabAdapter switches between four pages: the
 * casting home (TpFragment), the video quizzes, the wallpapers and the movies. Each page uses the
 * adapters written for it and opens the screen it names. showDeviceList() lets the user pick a
 * device from the casting service and marks the app as connected.
 */
package tai.mengzhu.circle;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import g.l.a.h.b;
import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.BiZhiActivity;
import tai.mengzhu.circle.activty.DyActivity;
import tai.mengzhu.circle.activty.VedioMainActivity;
import tai.mengzhu.circle.activty.VideoTPActivity;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.HomeTabAdapter;
import tai.mengzhu.circle.adapter.QuizModelAdapter;
import tai.mengzhu.circle.adapter.RankArticleAdapter;
import tai.mengzhu.circle.adapter.TabImageAdapter;
import tai.mengzhu.circle.adapter.TabImageListAdapter;
import tai.mengzhu.circle.adapter.TabTitleAdapter;
import tai.mengzhu.circle.adapter.TitleTextAdapter;
import tai.mengzhu.circle.d.DatabaseHelper;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.TitleModel;
import tai.mengzhu.circle.entity.zwmodel;
import tai.mengzhu.circle.fragment.TpFragment;
import vendor.media.core.model.CastItem;
import vendor.media.core.model.CastParams;
import vendor.media.core.result.PickResult;
import vendor.media.core.result.contract.PickContract;

/**
 * Each page is built once in init; switching tabs only changes which page is visible.
 */
public class MainActivity extends BaseActivity {

    /** zwmodel types in the order of VedioMainActivity's TYPE cases 0 to 5. */
    static final String[] QUIZ_TYPES = {"10", "8", "7", "5", "6", "9"};

    /**
     * Indexed 0 to 3 in the order of the tab titles, so showPage(position) needs this array and
     * the tab list kept in step.
     */
    private View[] pages;
    /**
     * Registered in init, that is during onCreate, because AndroidX requires a result launcher to
     * be registered before the activity is started.
     */
    private ActivityResultLauncher<CastParams> videoLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // commitNow attaches TpFragment before init goes on, rather than on a later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.page_tp, new TpFragment()).commitNow();
        pages = new View[]{findViewById(R.id.page_tp), findViewById(R.id.page_quiz),
                findViewById(R.id.page_wallpaper), findViewById(R.id.page_movie)};

        List<TitleModel> tabs = new ArrayList<>();
        for (String title : new String[]{"投屏", "答题", "壁纸", "影视"}) {
            tabs.add(new TitleModel(title, R.mipmap.home_itme_nor, R.mipmap.home_item_sel));
        }
        HomeTabAdapter tabAdapter = new HomeTabAdapter(tabs);
        RecyclerView tabRow = findViewById(R.id.rv_tabs);
        // The span count equals the tab count, so all four tabs share one row.
        tabRow.setLayoutManager(new GridLayoutManager(this, tabs.size()));
        tabRow.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabAdapter.setSelectedPosition(position);
            showPage(position);
        });

        List<zwmodel> quizzes = new ArrayList<>();
        // Keeps the first stored quiz of each type in QUIZ_TYPES order; a type with no rows adds
        // nothing, so the list can hold fewer than six entries.
        for (String type : QUIZ_TYPES) {
            List<zwmodel> list = DatabaseHelper.queryZwModelsByType(type);
            if (!list.isEmpty()) quizzes.add(list.get(0));
        }
        QuizModelAdapter quizAdapter = new QuizModelAdapter(quizzes);
        // The tapped position is handed to VedioMainActivity as is.
        quizAdapter.setOnItemClickListener((adapter, view, position) ->
                VedioMainActivity.companion.start(this, position));
        grid(R.id.page_quiz, 2).setAdapter(quizAdapter);

        TabTitleAdapter titleAdapter = new TabTitleAdapter(TitleModel.getMovieTitles());
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            titleAdapter.setSelectedPosition(position);
            // Sends clickPos 6 with clickImg set to the chosen title's position; the slice row
            // below never sends 6.
            startActivity(new Intent(this, DyActivity.class).putExtra("clickPos", 6).putExtra("clickImg", position));
        });
        list(R.id.rv_movie_types, RecyclerView.HORIZONTAL).setAdapter(titleAdapter);

        List<String> covers = new ArrayList<>();
        // first() stands in an empty string for a type with no pictures, so covers always holds
        // two entries and position + 1 gives clickpos 1 or 2.
        covers.add(first(DatabaseHelper.queryStaticPicturesByType("小清新")));
        covers.add(first(DatabaseHelper.queryStaticPicturesByType("动物")));
        TabImageAdapter coverAdapter = new TabImageAdapter(covers);
        coverAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, BiZhiActivity.class).putExtra("clickpos", position + 1)));
        grid(R.id.rv_wallpaper, 2).setAdapter(coverAdapter);

        List<ArticleModel> movies = DatabaseHelper.queryAllMovies();
        List<String> slices = new ArrayList<>();
        // Samples every 60th movie, up to eight: with 130 movies the indices are 0, 60 and 120,
        // giving three images; with 500 or more it stops at index 420.
        for (int i = 0; i < 8 && i * 60 < movies.size(); i++) {
            slices.add(movies.get(i * 60).img);
        }
        TabImageListAdapter sliceAdapter = new TabImageListAdapter(slices);
        sliceAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, DyActivity.class).putExtra("clickPos", position < 5 ? position + 1 : position + 2)));
        list(R.id.rv_movie_lists, RecyclerView.HORIZONTAL).setAdapter(sliceAdapter);

        RankArticleAdapter rankAdapter = new RankArticleAdapter(ArticleModel.getRankList());
        rankAdapter.setOnItemClickListener((adapter, view, position) ->
                ArticleDetailActivity.start(this, rankAdapter.getItem(position)));
        list(R.id.rv_rank, RecyclerView.VERTICAL).setAdapter(rankAdapter);

        List<String> names = new ArrayList<>();
        // Only titles go into this adapter; the click handler below looks the model up again in
        // getNewList() by the same position, which relies on both calls giving the same order.
        for (ArticleModel model : ArticleModel.getNewList()) names.add(model.title);
        TitleTextAdapter newAdapter = new TitleTextAdapter(names);
        newAdapter.setOnItemClickListener((adapter, view, position) ->
                ArticleDetailActivity.start(this, ArticleModel.getNewList().get(position)));
        list(R.id.rv_new, RecyclerView.VERTICAL).setAdapter(newAdapter);

        videoLauncher = registerForActivityResult(new PickContract(), this::onVideoPicked);
        // Picks at most one video; PickContract delivers the result to onVideoPicked.
        findViewById(R.id.tv_edit_video).setOnClickListener(v -> {
            CastParams params = new CastParams();
            params.ofVideo();
            params.setMaxCount(1);
            params.setRequestCode(5);
            videoLauncher.launch(params);
        });
        // Opens on the casting page.
        showPage(0);
    }

    private void onVideoPicked(PickResult result) {
        // Returns on cancel or failure and on an empty selection, before get(0) could throw.
        if (!result.isSuccess() || result.getData().isEmpty()) return;
        // Only the first item is used, matching setMaxCount(1).
        CastItem item = result.getData().get(0);
        b model = new b();
        model.w(item.getName());
        model.x(item.getPath());
        ArrayList<b> models = new ArrayList<>();
        models.add(model);
        startActivity(new Intent(this, VideoTPActivity.class).putParcelableArrayListExtra("MODEL_LIST", models));
    }

    /** Lists the devices the casting service finds; choosing one connects it. */
    public void showDeviceList() {
        List<String> devices = App.getInstance().castService.searchDevices();
        // items is captured by the click handler, so which indexes the same array the menu shows.
        String[] items = devices.toArray(new String[0]);
        new QMUIDialog.MenuDialogBuilder(this)
                .setTitle("选择投屏设备")
                .addItems(items, (dialog, which) -> {
                    App.getInstance().castService.connect(items[which]);
                    // The flag is set only after connect returns; if connect throws, the app stays
                    // unmarked and the dialog stays open.
                    App.getInstance().connected = true;
                    dialog.dismiss();
                })
                .show();
    }

    private void showPage(int index) {
        // Exactly one page is visible for an index from 0 to 3; any other index hides all four.
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shared setup for grids; the caller still sets the adapter.
     */
    private RecyclerView grid(int id, int span) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new GridLayoutManager(this, span));
        return rv;
    }

    /**
     * A vertical or horizontal list, never reversed.
     */
    private RecyclerView list(int id, int orientation) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        return rv;
    }

    private static String first(List<String> list) {
        // An empty list gives an empty string rather than an IndexOutOfBoundsException.
        return list.isEmpty() ? "" : list.get(0);
    }
}
