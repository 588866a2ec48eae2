/* Stand-in for the media picker's vendor.media.core.result.PickResult: the picked items and the request code they answer. */
package vendor.media.core.result;

import java.util.ArrayList;

import vendor.media.core.model.CastItem;

public class PickResult {

    private final int requestCode;
    private final ArrayList<CastItem> data;

    public PickResult(int requestCode, ArrayList<CastItem> data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    /** A pick succeeded when at least one item came back. */
    public boolean isSuccess() {
        return !data.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<CastItem> getData() {
        return data;
    }
}
