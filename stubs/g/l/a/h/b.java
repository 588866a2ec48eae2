/*
 * Stand-in for the media library's g.l.a.h.b: a local media item (name j(), path k()) that the
 * casting screen reads as a media.picker.lib.entity.CastItem. Width r(), height h() (as shown,
 * rotation applied) and duration e() in ms are read from the file itself on first use.
 */
package g.l.a.h;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

public class b implements media.picker.lib.entity.CastItem {

    private String name;
    private String path;
    private long[] meta;

    public b() {
    }

    public String j() {
        return name;
    }

    public String k() {
        return path;
    }

    public void w(String name) {
        this.name = name;
    }

    public void x(String path) {
        this.path = path;
        meta = null;
    }

    public int r() {
        return (int) meta()[0];
    }

    public int h() {
        return (int) meta()[1];
    }

    public long e() {
        return meta()[2];
    }

    /** width, height, duration; zeros when the file can't be read. */
    private long[] meta() {
        if (meta == null) {
            meta = new long[3];
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                long width = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                long height = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                boolean turned = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) % 180 != 0;
                meta[0] = turned ? height : width;
                meta[1] = turned ? width : height;
                meta[2] = number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (RuntimeException ignored) {
                // not a readable video: sizes stay 0
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing held
                }
            }
        }
        return meta;
    }

    private static long number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Long.parseLong(value.trim());
    }

    @Override
    public String url() {
        return path;
    }

    @Override
    public String title() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            b item = new b();
            item.w(in.readString());
            item.x(in.readString());
            return item;
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
}
