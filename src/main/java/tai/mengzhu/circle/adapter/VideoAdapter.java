/*
 * Binds items of type g.l.a.h.b into video_item rows. The value of k() is loaded through Glide
 * into R.id.img, and j() becomes the title text.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<g.l.a.h.b, BaseViewHolder> {


    public VideoAdapter(List<g.l.a.h.b> list) {
        super(R.layout.video_item, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, g.l.a.h.b castItem) {
        com.bumptech.glide.Glide.with(getContext()).load(castItem.k()).into((ImageView) paramBaseViewHolder.findView(R.id.img));
        paramBaseViewHolder.setText(R.id.title, castItem.j());
    }
}
