/*
 * The Application named in the manifest. One instance serves every accessor the code calls
 * (getContext(), getInstance(), instance()); it holds the connection flag and the casting
 * service, gives the app's own picture and video folders, and sets up RxHttp at start.
 */
package tai.mengzhu.circle;

import android.app.Application;

import com.toupin.lib.screening.CastService;

import java.io.File;

import tai.mengzhu.circle.d.RxHttpInitializer;

public class App extends Application {

    private static App app;

    /** Set when the user picks a device in MainActivity's device list. */
    public boolean connected;

    public final CastService castService = new CastService();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        RxHttpInitializer.init(this);
    }

    public static App getContext() {
        return app;
    }

    public static App getInstance() {
        return app;
    }

    public static App instance() {
        return app;
    }

    public String getImageDir() {
        return dir("image");
    }

    public String getVideoDir() {
        return dir("video");
    }

    private String dir(String name) {
        File dir = new File(getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
