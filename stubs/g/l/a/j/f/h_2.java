/*
 * Stand-in for the media library's permission prompt g.l.a.j.f.h_2: when the permissions are
 * already held it calls b() at once; otherwise it shows the reason and asks the system for them,
 * calling a() since nothing is granted yet (the next tap finds them granted).
 */
package g.l.a.j.f;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class h_2 {

    public interface a {
        /** The permissions are missing. */
        void a();

        /** The permissions are held. */
        void b();
    }

    public static void c(Activity activity, String reason, a callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.b();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(reason + "需要存储权限")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("授权", (dialog, index) -> {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(activity, permissions, 1);
                })
                .show();
        callback.a();
    }
}
