/*
 * Stand-in for the image preview selector f.a.a.a: shows the pictures of a list full screen,
 * starting at the given index; a tap goes to the next picture. With the download switch on, a
 * button saves the shown picture into the device's Pictures folder; with the indicator switch on,
 * the position is shown as "n/m".
 */
package f.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class a {

    private Activity activity;
    private int index;
    private List<String> images;
    private boolean download;
    private boolean indicator;

    public static a l() {
        return new a();
    }

    public a F(Activity activity) {
        this.activity = activity;
        return this;
    }

    public a I(int index) {
        this.index = index;
        return this;
    }

    public a H(List<String> images) {
        this.images = images;
        return this;
    }

    public a J(boolean download) {
        this.download = download;
        return this;
    }

    public a K(boolean indicator) {
        this.indicator = indicator;
        return this;
    }

    public void L() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        TextView count = new TextView(activity);
        count.setTextColor(Color.WHITE);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        root.addView(count, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (download) {
            TextView save = new TextView(activity);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setPadding(40, 40, 40, 40);
            save.setOnClickListener(v -> save(images.get(index)));
            root.addView(save, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        image.setOnClickListener(v -> show(image, count, (index + 1) % images.size()));
        show(image, count, index);
        dialog.setContentView(root);
        dialog.show();
    }

    private void show(ImageView image, TextView count, int position) {
        index = position;
        Glide.with(activity).load(images.get(position)).into(image);
        count.setText(indicator ? (position + 1) + "/" + images.size() : "");
    }

    private void save(String url) {
        new Thread(() -> {
            String message;
            try {
                File source = Glide.with(activity).downloadOnly().load(url).submit().get();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                // the name takes the picture's own format (image/png gives .png); a file that is no
                // picture has no type and ends in the failure below
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = new FileInputStream(source)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                String type = bounds.outMimeType.substring(bounds.outMimeType.indexOf('/') + 1);
                File target = new File(dir, "wallpaper_" + System.currentTimeMillis() + "." + type);
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                message = "已保存到 " + target.getPath();
            } catch (Exception e) {
                message = "保存失败";
            }
            String text = message;
            activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
