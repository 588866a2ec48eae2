/*
 * Draws tab3_item3 tabs from TitleModel items. Each item carries its own pair of drawables:
 * img_ser for the selected tab and img_nor for the others. The selected index is held in this
 * class, starts at 0, and is stored by setSelectedPosition before it calls
 * notifyDataSetChanged().
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

import tai.mengzhu.circle.entity.TitleModel;

public class TabTitleAdapter extends BaseQuickAdapter<TitleModel, BaseViewHolder> {

    private int selectedPosition = 0;

    public TabTitleAdapter(List<TitleModel> list) {
        super(R.layout.tab3_item3, list);
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, TitleModel titleModel) {
        ImageView imageView = paramBaseViewHolder.findView(R.id.bg);
        TextView textView2 = paramBaseViewHolder.findView(R.id.title);

        paramBaseViewHolder.setText(R.id.title, titleModel.title);
        String color;
        if (selectedPosition == getItemPosition(titleModel)) {
            imageView.setImageResource(titleModel.img_ser);
            textView2.setTextSize(14.0F);
            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            color = "#FCF4BD";
        } else {
            imageView.setImageResource(titleModel.img_nor);
            textView2.setTextSize(12.0F);
            textView2.setTypeface(Typeface.DEFAULT);
            color = "#010101";
        }

        textView2.setTextColor(Color.parseColor(color));
    }

    /**
     * Stores the index without a range check before redrawing the rows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
