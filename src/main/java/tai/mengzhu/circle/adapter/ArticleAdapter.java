/*
 * Binds each ArticleModel into a dy_item row. The img field is loaded through Glide into R.id.img,
 * with the launcher mipmap as the placeholder, and the title field goes to the title view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

import tai.mengzhu.circle.entity.ArticleModel;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {


    public ArticleAdapter(List<ArticleModel> list) {
        super(R.layout.dy_item, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, ArticleModel articleModel) {
        com.bumptech.glide.RequestBuilder<?> requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(articleModel.img).placeholder(R.mipmap.ic_launcher);
        ImageView imageView = paramBaseViewHolder.findView(R.id.img);
        requestBuilder.into(imageView);
        paramBaseViewHolder.setText(R.id.title, articleModel.title);
    }
}
