/*
 * Fragment base with final black bar colors and a toolbar restyled in onToolbarReady: transparent
 * background, white title, white right text and a white back icon. The back icon gets a click
 * handler. Subclasses that return false from showBackButton have it hidden and disabled.
 */
package com.ralrenia.cache.ui.ai2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ralrenia.cache.base.AppFragment;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.CloseClickHandler;

public abstract class AIAppFragment extends AppFragment {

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
    public final void onToolbarReady() {
        getToolbar().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Unlike rightView, titleView is used without a null check, so it must be bound before
        // onToolbarReady runs.
        titleView.setTextColor(Color.WHITE);
        if (rightView != null) {
            rightView.setTextColor(Color.WHITE);
        }
        View backView = findViewById(R.id.btnBack);
        if (backView instanceof ImageView) {
            ((ImageView) backView).setColorFilter(Color.WHITE);
            backView.setOnClickListener(new CloseClickHandler(16, this));
            if (!showBackButton()) {
                // INVISIBLE keeps the view's space in the layout; disabling it as well stops it
                // from taking clicks.
                backView.setVisibility(View.INVISIBLE);
                backView.setEnabled(false);
            }
        }
    }

    public boolean showBackButton() {
        return true;
    }
}
