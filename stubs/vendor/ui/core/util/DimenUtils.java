/* Stand-in for vendor.ui.core.util.DimenUtils: dp to pixels for the context's screen. */
package vendor.ui.core.util;

import android.content.Context;

public class DimenUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
