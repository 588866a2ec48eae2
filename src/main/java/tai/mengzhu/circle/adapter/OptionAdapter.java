/*
 * Shows each answer option string in R.id.tv of an item_xx row. The list starts empty and
 * VedioMainActivity supplies the four option strings for each question.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

/**
 * @description: 选项
 */
public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only the layout is given, so rows appear only after the activity hands over its data.
     */
    public OptionAdapter() {
        super(R.layout.item_xx);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String optionString) {
        baseViewHolder.setText(R.id.tv, optionString);
    }
}
