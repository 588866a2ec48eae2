/*
 * Draws color swatches from ThemeResources.getColors. Each item_color row's iv_item background is
 * outlined in its own color with rounded corners and is filled only for the row equal to
 * selectedPosition, which SelectableAdapter maintains.
 */
package tai.mengzhu.circle.adapter;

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
    protected void convert(BaseViewHolder paramBaseViewHolder, Integer paramInteger) {
        Integer num = paramInteger;
        View view = paramBaseViewHolder.getView(R.id.iv_item);

        // The background is cast to GradientDrawable, so iv_item's background must be one or this
        // cast throws ClassCastException. mutate() gives the row its own drawable state, since rows
        // inflated from one resource share it; that copy is changed on each bind.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();

        int i = SizeUtils.dp2px(1.0F);

        Integer integer1 = num;
        gradientDrawable.setStroke(i, integer1);

        int j = SizeUtils.dp2px(15.0F);
        gradientDrawable.setCornerRadius(j);

        int k = getItemPosition(num);

        // only the selected color is filled
        if (k == selectedPosition) {
            integer1 = num;
        } else {
            // 0 is fully transparent ARGB, so unselected swatches show only their outline.
            integer1 = 0;
        }

        gradientDrawable.setColor(integer1);
    }
}
