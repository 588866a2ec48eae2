/*
 * Draws color swatches from ThemeResources.getColors. Each item_color row's iv_item background is
 * outlined in its own color with rounded corners and is filled only for the row equal to
 * selectedPosition, which SelectableAdapter maintains.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ianiggex.sidngnyn.ghnoa.R;

import tai.mengzhu.circle.d.ThemeResources;

public class ColorAdapter extends SelectableAdapter<Integer, BaseViewHolder> {


    public ColorAdapter() {
        super(R.layout.item_color, ThemeResources.getColors());
    }

    @Override
    protected void convert(BaseViewHolder paramBaseViewHolder, Integer color) {
        View view = paramBaseViewHolder.getView(R.id.iv_item);

        // The background is cast to GradientDrawable, so iv_item's background must be one or this
        // cast throws ClassCastException. mutate() gives the row its own drawable state, since rows
        // inflated from one resource share it; that copy is changed on each bind.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();

        gradientDrawable.setStroke(SizeUtils.dp2px(1.0F), color);

        gradientDrawable.setCornerRadius(SizeUtils.dp2px(15.0F));

        int fill;
        // only the selected color is filled
        if (getItemPosition(color) == selectedPosition) {
            fill = color;
        } else {
            // unselected swatches show only their outline
            fill = Color.TRANSPARENT;
        }

        gradientDrawable.setColor(fill);
    }
}
