/*
 * Fills each bz_item row by loading its string, used as an image source, into R.id.img through
 * Glide, with the launcher mipmap as the placeholder.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

public class ImageStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageStringAdapter(List<String> list) {
        super(R.layout.bz_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String paramString) {
        com.bumptech.glide.Glide.with(getContext()).load(paramString).placeholder(R.mipmap.ic_launcher).into(
                (ImageView) baseViewHolder.findView(R.id.img));
    }
}
