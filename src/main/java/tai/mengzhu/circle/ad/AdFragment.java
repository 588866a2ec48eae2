/*
 * Base of the app's fragments: inflates getLayoutId(), calls initView() once the view exists and
 * onVisible() whenever the fragment is resumed. No ad network is built in: showAd() goes straight
 * to what follows a closed ad, which is onVisible().
 */
package tai.mengzhu.circle.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class AdFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void onVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    /** Ad stand-in: there is no ad to show, so it goes on as after a closed ad. */
    protected void showAd() {
        onVisible();
    }
}
