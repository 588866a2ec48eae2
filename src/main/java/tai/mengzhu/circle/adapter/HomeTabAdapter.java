/*
 * Draws a row of home tabs from TitleModel items, each with a background image and a title. The
 * selection is tracked in this adapter's own selectedPosition field, starting at 0, because it
 * does not extend SelectableAdapter. setSelectedPosition stores the index and redraws the rows.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

import tai.mengzhu.circle.entity.TitleModel;

public class HomeTabAdapter extends BaseQuickAdapter<TitleModel, BaseViewHolder> {

    private int selectedPosition = 0;

    public HomeTabAdapter(List<TitleModel> list) {
        super(R.layout.home_item, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, TitleModel titleModel) {
        ImageView imageView = paramBaseViewHolder.findView(R.id.bg);
        TextView textView = paramBaseViewHolder.findView(R.id.title);

        paramBaseViewHolder.setText(R.id.title, titleModel.title);

        float textSize;
        if (selectedPosition == getItemPosition(titleModel)) {
            imageView.setImageResource(R.mipmap.home_item_sel);
            textView.setTextColor(Color.WHITE);
            textSize = 16.0F;
        } else {
            imageView.setImageResource(R.mipmap.home_itme_nor);
            textView.setTextColor(Color.parseColor("#A12A08"));
            textSize = 12.0F;
        }

        textView.setTextSize(textSize);
    }

    /**
     * No range check is done; the stored value is only compared against row indexes in convert.
     */
    public void setSelectedPosition(int paramInt) {
        selectedPosition = paramInt;
        notifyDataSetChanged();
    }
}
