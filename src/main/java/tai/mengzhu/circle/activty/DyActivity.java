/*
 * Lists movies from the database in a three-column grid. Setup first fills it by categoryIndex.
 * The "clickPos" extra then picks the list: 1–5 and 7–9 each show a fixed slice of 60 from the
 * full movie list with a matching title, while 6 reloads by the category read from "clickImg".
 * Tapping an item opens ArticleDetailActivity for that model.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.ArticleAdapter;
import tai.mengzhu.circle.d.DatabaseHelper;
import tai.mengzhu.circle.c.GridSpacingItemDecoration;
import tai.mengzhu.circle.entity.ArticleModel;

public class DyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ArticleAdapter adapter;
    /**
     * Stays 0 until init reads "clickImg" and becomes -1 when that extra is absent, in which case
     * loadCategory changes nothing.
     */
    private int categoryIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dy;
    }

    @Override
    protected void init() {
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onBackClick(v));
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 12)));
        // Created with no data; the calls below supply the list.
        adapter = new ArticleAdapter(null);
        rv.setAdapter(adapter);
        // Runs while categoryIndex is still 0, so the grid first shows type "战争" with its title; a
        // later matching case overwrites both.
        loadCategory();
        // A missing extra gives -1, which falls to default and keeps the list loaded above.
        int clickPos = getIntent().getIntExtra("clickPos", -1);
        categoryIndex = getIntent().getIntExtra("clickImg", -1);
        switch (clickPos) {
            case 1:
                topbar.setTitle("家庭影片");
                // Each slice holds 60 entries. Case n for 1–5 covers indexes 60(n-1) to 60n-1, so
                // case 2 is 60 to 119, and cases 7–9 continue from 300. subList throws
                // IndexOutOfBoundsException if the full list is shorter than the slice end.
                adapter.setList(DatabaseHelper.queryAllMovies().subList(0, 60));
                break;
            case 2:
                topbar.setTitle("搞笑影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(60, 120));
                break;
            case 3:
                topbar.setTitle("友情影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(120, 180));
                break;
            case 4:
                topbar.setTitle("亲情影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(180, 240));
                break;
            case 5:
                topbar.setTitle("爱情影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(240, 300));
                break;
            case 6:
                // Reloads using the categoryIndex just read from "clickImg"; the title also comes
                // from loadCategory.
                loadCategory();
                break;
            case 7:
                topbar.setTitle("经典影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(300, 360));
                break;
            case 8:
                topbar.setTitle("热门影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(360, 420));
                break;
            case 9:
                topbar.setTitle("顶级影片");
                adapter.setList(DatabaseHelper.queryAllMovies().subList(420, 480));
                break;
            default:
                break;
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the tapped item's detail screen.
                ArticleModel model = DyActivity.this.adapter.getItem(position);
                ArticleDetailActivity.start(context, model);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Maps categoryIndex 0–4 to a type string and title; any other value, including -1, leaves
     * list and title unchanged.
     */
    private void loadCategory() {
        switch (categoryIndex) {
            case 0:
                topbar.setTitle("战争片");
                adapter.setList(DatabaseHelper.queryMoviesByType("战争"));
                break;
            case 1:
                topbar.setTitle("喜剧片");
                adapter.setList(DatabaseHelper.queryMoviesByType("喜剧"));
                break;
            case 2:
                topbar.setTitle("恐怖片");
                adapter.setList(DatabaseHelper.queryMoviesByType("恐怖"));
                break;
            case 3:
                topbar.setTitle("科幻片");
                adapter.setList(DatabaseHelper.queryMoviesByType("科幻"));
                break;
            case 4:
                topbar.setTitle("爱情片");
                adapter.setList(DatabaseHelper.queryMoviesByType("爱情"));
                break;
            default:
        }
    }
}
