/*
 * Loads each image string into R.id.img of a tab3_item1 row through Glide, with the launcher
 * mipmap as the placeholder. No text is bound.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

public class TabImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TabImageAdapter(List<String> list) {
        super(R.layout.tab3_item1, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, String imgurl) {



        com.bumptech.glide.Glide.with(getContext()).load(imgurl).placeholder(R.mipmap.ic_launcher).into((ImageView) paramBaseViewHolder.findView(R.id.img));

    }
}
