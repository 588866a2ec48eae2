/*
 * The watermark pictures that go onto the sticker view, index for index with WatermarkAdapter's
 * layouts item_watermark01..08 (each layout shows the same picture as its background).
 */
package tai.mengzhu.circle.util;

import com.ianiggex.sidngnyn.ghnoa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WatermarkUtils {

    private WatermarkUtils() {
    }

    public static List<Integer> getWatermarkPictures() {
        return new ArrayList<>(Arrays.asList(R.mipmap.vt_wm01, R.mipmap.vt_wm02, R.mipmap.vt_wm03,
                R.mipmap.vt_wm04, R.mipmap.vt_wm05, R.mipmap.vt_wm06, R.mipmap.vt_wm07, R.mipmap.vt_wm08));
    }
}
