/* Stand-in for the media picker's vendor.media.core.model.CastParams: what kind of media to pick, how many, and the request code. */
package vendor.media.core.model;

public class CastParams {

    private String mimeType = "*/*";
    private int maxCount = 1;
    private int requestCode;

    public CastParams ofImage() {
        mimeType = "image/*";
        return this;
    }

    public CastParams ofVideo() {
        mimeType = "video/*";
        return this;
    }

    public CastParams ofAudio() {
        mimeType = "audio/*";
        return this;
    }

    public CastParams setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public CastParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
