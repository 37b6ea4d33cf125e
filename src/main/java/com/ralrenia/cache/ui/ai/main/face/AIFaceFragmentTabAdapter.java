/*
 * Tab adapter for the face home tabs, using one text size for both selected and unselected titles.
 */
package com.ralrenia.cache.ui.ai.main.face;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import unnamed.TabLineAdapter;

/*
 * AI面孔分类标签适配器类
 */
public final class AIFaceFragmentTabAdapter extends TabLineAdapter {
    public AIFaceFragmentTabAdapter(FragmentActivity activity, ArrayList<String> tabTitles) {
        super(activity, tabTitles, 0);
    }

    @Override
    public float getTextSize() {
        // Matches getSelectedTextSize, so selecting a tab does not resize its text.
        return 18f;
    }

    @Override
    public float getSelectedTextSize() {
        return 18f;
    }
}
