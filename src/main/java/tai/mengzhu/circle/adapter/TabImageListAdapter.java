/*
 * Same binding as the other image-string adapters, but with rows inflated from tab3_item2. Each
 * string is loaded through Glide into R.id.img with the launcher mipmap as the placeholder.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

public class TabImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TabImageListAdapter(List<String> list) {
        super(R.layout.tab3_item2, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, String string) {

        com.bumptech.glide.Glide.with(getContext()).load(string).placeholder(R.mipmap.ic_launcher).into((ImageView) paramBaseViewHolder.findView(R.id.img));

    }
}
