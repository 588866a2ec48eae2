/*
 * Binds zwmodel items into tab2_item rows. The path field is loaded through Glide as the row
 * image, with the launcher mipmap as the placeholder. The typename field, not title, becomes the
 * row title.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

import tai.mengzhu.circle.entity.zwmodel;

public class QuizModelAdapter extends BaseQuickAdapter<zwmodel, BaseViewHolder> {

    public QuizModelAdapter(List<zwmodel> list) {
        super(R.layout.tab2_item, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, zwmodel quizModel) {

        // path is the same field VedioMainActivity plays as a video Uri, so here Glide must be
        // able to read it as an image source.
        com.bumptech.glide.Glide.with(getContext()).load(quizModel.path).placeholder(R.mipmap.ic_launcher).into((ImageView) paramBaseViewHolder.findView(R.id.img));
        paramBaseViewHolder.setText(R.id.title, quizModel.typename);

    }
}
