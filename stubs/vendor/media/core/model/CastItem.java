/*
 * Stand-in for the media picker's vendor.media.core.model.CastItem: a local media file (name and
 * path). It is the app's media item (g.l.a.h.b, which the home grid binds) and the item the cast
 * screen reads (media.picker.lib.entity.CastItem), so one object serves the grid, the player and
 * the cast.
 */
package vendor.media.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CastItem extends g.l.a.h.b {

    public CastItem(String name, String path) {
        w(name);
        x(path);
    }

    public String getName() {
        return j();
    }

    public String getPath() {
        return k();
    }

    public static final Parcelable.Creator<CastItem> CREATOR = new Parcelable.Creator<CastItem>() {
        @Override
        public CastItem createFromParcel(Parcel in) {
            return new CastItem(in.readString(), in.readString());
        }

        @Override
        public CastItem[] newArray(int size) {
            return new CastItem[size];
        }
    };
}
