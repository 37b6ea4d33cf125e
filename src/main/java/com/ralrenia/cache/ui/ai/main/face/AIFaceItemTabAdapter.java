/*
 * Tab adapter for the sort row: it supplies no indicator view, uses the same 13-size text whether
 * a title is selected or not, and colours unselected titles with the hint colour.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import unnamed.PreviewLayoutUpdater;
import unnamed.TabLineAdapter;

/*
 * AI面孔排序标签适配器类
 */
public final class AIFaceItemTabAdapter extends TabLineAdapter {
    public AIFaceItemTabAdapter(FragmentActivity activity, ArrayList<String> tabTitles) {
        super(activity, tabTitles, 0);
    }

    @Override
    public View getIndicator(@NonNull PreviewLayoutUpdater parent) {
        // Returning null leaves the row with no indicator view under the selected title.
        return null;
    }

    @Override
    public float getTextSize() {
        return 13f;
    }

    @Override
    public float getSelectedTextSize() {
        return 13f;
    }

    @ColorRes
    @Override
    public int getNormalColorRes() {
        return R.color.colorAITextHint;
    }

}
