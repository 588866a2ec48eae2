/*
 * Base of the app's screens: sets the layout from getLayoutId(), binds its @BindView fields and
 * calls init(). No ad network
 * is built in, so showBannerAd shows nothing; showLoading/hideLoading use a QMUI tip dialog.
 */
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /** Leaves the screen; subclasses ask first where leaving stops something. */
    protected void confirmExit() {
        finish();
    }

    protected void showLoading(String text) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void showTip(View anchor, String text) {
        tip(anchor, QMUITipDialog.Builder.ICON_TYPE_INFO, text);
    }

    public void showSuccessTip(View anchor, String text) {
        tip(anchor, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    public void showErrorTip(View anchor, String text) {
        tip(anchor, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    /** Shows a short tip that closes itself after a second. */
    private void tip(View anchor, int iconType, String text) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create();
        dialog.show();
        anchor.postDelayed(dialog::dismiss, 1000);
    }

    /** Ad stand-in: no ad SDK, so the banner container stays empty. */
    protected void showBannerAd(FrameLayout container, ViewGroup bannerView) {
    }

    /** Ad stand-in: the two ad containers stay empty. */
    protected void setupContainers(ViewGroup top, ViewGroup bottom) {
    }

    /** Ad stand-in: the two ad containers stay empty. */
    protected void loadAd(ViewGroup top, ViewGroup bottom) {
    }
}
