/*
 * Base for list adapters that track one selected row in selectedPosition, which subclasses read in
 * convert. selectPosition only moves the selection when the new index differs and is at most
 * getItemCount() - 1.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0 by Java default, so row 0 counts as selected before any call.
     */
    protected int selectedPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false when nothing changes. For example, with row 2 selected, selectPosition(2)
     * returns false, while selectPosition(3) stores 3, handles rows 2 and 3, and returns true.
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position) return false;
        if (position > getItemCount() - 1) return false;
        int lastPosition = selectedPosition;
        selectedPosition = position;
        // refresh both the previously and the newly selected item
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
