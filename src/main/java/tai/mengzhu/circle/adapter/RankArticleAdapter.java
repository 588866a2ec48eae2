/*
 * Binds each ArticleModel into a tab4_item row with three parts. The img field is loaded through
 * Glide into R.id.img, the pm field goes to R.id.pm, and the title field goes to the title view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

import tai.mengzhu.circle.entity.ArticleModel;

public class RankArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public RankArticleAdapter(List<ArticleModel> list) {
        super(R.layout.tab4_item, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, ArticleModel articleModel) {
        com.bumptech.glide.Glide.with(getContext()).load(articleModel.img).placeholder(R.mipmap.ic_launcher).into((ImageView) paramBaseViewHolder.findView(R.id.img));
        paramBaseViewHolder.setText(R.id.pm, articleModel.pm);
        paramBaseViewHolder.setText(R.id.title, articleModel.title);
    }
}
