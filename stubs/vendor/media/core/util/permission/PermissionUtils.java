/*
 * Stand-in for the media picker's vendor.media.core.util.permission.PermissionUtils: runs the
 * callback at once when every permission is held, else asks for them through the activity's
 * result registry and runs it when all are granted; a denial is told with the reason.
 */
package vendor.media.core.util.permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

import vendor.permission.core.PermissionChecker;

public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();

        default void onDenied() {
        }
    }

    private static int requests;

    @SuppressWarnings("unchecked")
    public static void request(Fragment fragment, String reason, PermissionCallback callback, String... permissions) {
        boolean all = true;
        for (String p : permissions) all &= PermissionChecker.isGranted(fragment.requireContext(), p);
        if (all) {
            callback.onGranted();
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register("permission#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        ToastUtils.showShort(reason + "需要相应权限");
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }
}
