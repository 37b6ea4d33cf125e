/*
 * Fragment base that wraps each subclass layout in a shared frame, with black status and
 * navigation bars and a light (non-dark) setting, all fixed as final. createRootView inflates the
 * frame and inserts the subclass content into its container. initToolbar then binds the toolbar
 * and the right-side text view and passes both to onToolbarBound.
 */
package com.ralrenia.cache.ui.ai2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.ralrenia.cache.base.AppFragment;

import f4bzgksh10.onci.q6l5agx.R;
public abstract class AI2AppFragment extends AppFragment {

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public final int getNavigationBarColor() {
        return R.color.black;
    }

    @Override
    public final boolean isDark() {
        return false;
    }

    @Override
    public final View createRootView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.ai2_app_fragment_base, container, false);
        this.rootView = rootView;
        LinearLayout rootContainer = findViewById(R.id.ll_fragment_base_content);
        flContent = findViewById(R.id.fl_fragment_container);
        // Inflated with attachToRoot false so it takes the container's layout params, then
        // attached explicitly by addView on the next line.
        View contentView = getLayoutInflater().inflate(getLayoutId(), getFlContent(), false);
        getFlContent().addView(contentView);
        return rootView;
    }

    @Override
    public final void initToolbar() {
        Toolbar toolbar = findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar);
        this.toolbar = toolbar;
        rightView = findViewById(R.id.tvRight);
        onToolbarBound(getToolbar(), rightView);
    }
}
