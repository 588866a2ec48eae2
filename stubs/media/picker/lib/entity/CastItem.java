/* Stand-in for the picker library's media.picker.lib.entity.CastItem: a picked media item as the cast screen reads it. */
package media.picker.lib.entity;

import android.os.Parcelable;

public interface CastItem extends Parcelable {

    String url();

    String title();
}
