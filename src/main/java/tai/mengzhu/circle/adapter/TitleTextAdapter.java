/*
 * Shows each string from the list as the text of the title view in an item_cf row.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.List;

public class TitleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public TitleTextAdapter(List<String> list) {
    super(R.layout.item_cf, list);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, String title) {

    baseViewHolder.setText(R.id.title, title);
  }
}
