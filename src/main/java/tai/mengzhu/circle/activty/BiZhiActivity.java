/*
 * Shows wallpapers in a three-column grid filled from the picture database by type. Tapping an
 * item calls h_2.c with a prompt and the write-storage permission; its b() callback passes the
 * tapped index and the adapter's current list to the f.a.a.a selector. An intent extra "clickpos"
 * may swap in another type after the grid is set up.
 */
package tai.mengzhu.circle.activty;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import g.l.a.j.f.h_2;

import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.ImageStringAdapter;
import tai.mengzhu.circle.d.DatabaseHelper;
import tai.mengzhu.circle.c.GridSpacingItemDecoration;

public class BiZhiActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in initRecycler; init and the click handler both use it, so initRecycler must run
     * before anything touches it.
     */
    private ImageStringAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bizhi;
    }

    /**
     * Each setter is applied to the same f.a.a.a instance in order, with L() last, after the
     * activity, the starting index and the list are set.
     */
    private void saveWallpaper(int which, List<String> wallpapers) {
        f.a.a.a selector = f.a.a.a.l();
        selector.F(activity);
        selector.I(which);
        selector.H(wallpapers);
        selector.J(true);
        selector.K(true);
        selector.L();
    }

    private void initRecycler() {
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 12)));
        // Initial data uses the same type as clickpos 1, so case 1 and a missing extra show the
        // same pictures.
        adapter = new ImageStringAdapter(DatabaseHelper.queryStaticPicturesByType("小清新"));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Reads the adapter's list at tap time, so a list swapped in by init is the one
                // passed on.
                final List<String> wallpapers = BiZhiActivity.this.adapter.getData();
                h_2.c(activity, "保存下载壁纸", new h_2.a() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {
                        // position is both the tapped grid index and the starting index into
                        // wallpapers.
                        saveWallpaper(position, wallpapers);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    @Override
    protected void init() {
        // Each call styles the title TextView that setTitle returns, first its background and then
        // its text color.
        topbar.setTitle("壁纸欣赏").setBackgroundResource(R.drawable.title_bg);
        topbar.setTitle("壁纸欣赏").setTextColor(Color.parseColor("#FCEDA3"));
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onBackClick(v));
        initRecycler();
        // A missing extra gives -1, which matches no case and keeps the list from initRecycler;
        // only 1 and 2 replace it.
        int clickPos = getIntent().getIntExtra("clickpos", -1);
        switch (clickPos) {
            case 1:
                adapter.setList(DatabaseHelper.queryStaticPicturesByType("小清新"));
                break;
            case 2:
                adapter.setList(DatabaseHelper.queryStaticPicturesByType("动物"));
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
