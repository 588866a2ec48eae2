/*
 * One item of WatermarkAdapter: the item type is the layout id that draws it.
 */
package tai.mengzhu.circle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class WatermarkModel implements MultiItemEntity {
    private final int layoutId;

    public WatermarkModel(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemType() {
        return layoutId;
    }
}
