/*
 * Shows one movie or article: its title in the top bar, its picture and the text of the asset
 * file its url names.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.d.AssetReader;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * Everything it shows is read from the intent once, in init.
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * The model travels as a Serializable extra under MODEL, the key init reads back.
     */
    public static void start(Context context, ArticleModel model) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("MODEL", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail;
    }

    @Override
    protected void init() {
        // Requires the MODEL extra, so this screen is meant to be opened through start().
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("MODEL");
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        // The back button only finishes this screen.
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> finish());
        topbar.setTitle(model.title);
        // The launcher icon shows until the picture loads; Glide ties the load to this activity's
        // lifecycle.
        Glide.with(this).load(model.img).placeholder(R.mipmap.ic_launcher).into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.tv)).setText(AssetReader.readAssetFile(model.url));
    }
}
