/*
 * Base for AI-section fragments that fixes a black theme with light content: isDark, the bar
 * colors and onToolbarReady are final, so subclasses cannot change them. onToolbarReady makes the
 * toolbar transparent, turns its title, right text and back icon white, and gives the back icon a
 * RefreshClickListener built with this fragment. Where hasBackButton returns false, which by
 * default is only for AIImagineFragment, the icon is hidden and disabled. viewCache is emptied
 * each time the view is destroyed.
 */
package com.ralrenia.cache.ui.ai;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.LinkedHashMap;

import unnamed.RefreshClickListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class AIAppFragment extends AppFragment {
    public static final int STABLE;
    public final LinkedHashMap viewCache;

    static {
        STABLE = 0;
    }

    public AIAppFragment() {
        viewCache = new LinkedHashMap();
    }

    @Override
    public final boolean isDark() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public final int getNavigationBarColor() {
        return R.color.black;
    }

    @Override
    public final void onToolbarReady() {
        getToolbar().setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (titleView != null) {
            // tvTitle is required here: when it is null, Intrinsics.throwUninitializedPropertyAccessException reports it and the method throws
            // instead of styling part of the toolbar.
            titleView.setTextColor(Color.WHITE);
            // The right text view is optional; a null one is skipped.
            TextView textView = rightView;
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
            }
            View btnBack = findViewById(R.id.btnBack);
            if (btnBack instanceof ImageView) {
                ((ImageView) btnBack).setColorFilter(Color.WHITE);
                btnBack.setOnClickListener(new RefreshClickListener(8, this));
                if (!hasBackButton()) {
                    ((ImageView) btnBack).setVisibility(View.INVISIBLE);
                    btnBack.setEnabled(false);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
    }

    public boolean hasBackButton() {
        return !(this instanceof AIImagineFragment);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The clear runs after the base teardown; subclasses that override
        // _$_clearFindViewByIdCache get their own map emptied here instead.
        _$_clearFindViewByIdCache();
    }
}
