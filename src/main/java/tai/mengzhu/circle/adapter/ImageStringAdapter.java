/*
 * Fills each bz_item row by loading its string, used as an image source, into R.id.img through
 * Glide. The launcher mipmap from the imported SDK R class is passed through W before into.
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
        String str = paramString;
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load(str).placeholder(R.mipmap.ic_launcher)).into(
                (ImageView) baseViewHolder.findView(R.id.img));
    }
}
