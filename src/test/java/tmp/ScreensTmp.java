package tmp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import g.l.a.h.b;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.MainActivityTest;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.activty.*;
import tai.mengzhu.circle.entity.ArticleModel;
import vendor.media.core.model.CastItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTmp {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T open(Class<T> type, Intent extras) {
        T a = Robolectric.buildActivity(type, extras.setClass(App.getInstance(), type)).setup().get();
        idle();
        return a;
    }

    static void shot(Activity activity, String name) throws Exception {
        for (int i = 0; i < 20; i++) { idle(); Thread.sleep(50); }
        idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/tmpshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream s = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, s); }
    }

    @Test public void main() throws Exception {
        MainActivity m = open(MainActivity.class, new Intent());
        shot(m, "main");
        MainActivityTest.findText(m.getWindow().getDecorView(), "影视").performClick();
        shot(m, "main-movie");
        MainActivityTest.findText(m.getWindow().getDecorView(), "壁纸").performClick();
        shot(m, "main-wall");
    }

    @Test public void dy() throws Exception { shot(open(DyActivity.class, new Intent().putExtra("clickPos", 1)), "dy"); }
    @Test public void bizhi() throws Exception { shot(open(BiZhiActivity.class, new Intent().putExtra("clickpos", 1)), "bizhi"); }
    @Test public void detail() throws Exception {
        shot(open(ArticleDetailActivity.class, new Intent().putExtra("MODEL", ArticleModel.getData().get(0))), "detail");
    }
    @Test public void tp() throws Exception {
        App app = App.getInstance();
        app.castService.connect(app.castService.searchDevices().get(0));
        app.connected = true;
        TPActivity a = open(TPActivity.class, new Intent().putExtra("TYPE", 3).putExtra("MODEL", new CastItem("a.mp3", "/sdcard/a.mp3")));
        shot(a, "tp-audio");
        a.findViewById(ViewIds.ivPlay).performClick();
        shot(a, "tp-audio-paused");
    }
    @Test public void quiz() throws Exception { shot(open(VedioMainActivity.class, new Intent().putExtra("TYPE", 3)), "quiz"); }
    @Test public void videoTp() throws Exception {
        b model = new b();
        model.w("clip.mp4");
        model.x("/sdcard/clip.mp4");
        ArrayList<b> list = new ArrayList<>();
        list.add(model);
        shot(open(VideoTPActivity.class, new Intent().putParcelableArrayListExtra("MODEL_LIST", list)), "videotp");
    }
}
