/*
 * Fills the activity's topbar and rv fields from the root view by passing each field's view id, a
 * description string and the expected class to Utils.findRequiredViewAsType.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ianiggex.sidngnyn.ghnoa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BiZhiActivity_ViewBinding implements Unbinder {
  public BiZhiActivity_ViewBinding(BiZhiActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  /** Nothing holds the views beyond the activity, so there is nothing to release. */
  @Override
  public void unbind() {
  }
}
