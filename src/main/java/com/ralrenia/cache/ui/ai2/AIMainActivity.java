package com.ralrenia.cache.ui.ai2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.bean.AIMainTabBean;
import com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceImageFragment;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceVideoFragment;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai2.main.scenes.AIScenesFragment;
import com.ralrenia.cache.ui.ai2.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.ai2.vip.AIVipFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * AI creation of the AI edition (AppConfig.isAi2): the host of the first AI pages, with the
 * bottom navigation's pages taken from ui/ai2. The clothing change is the one page both share.
 */
@Route(path = "/ai2/creation", extras = 1)
public final class AIMainActivity extends com.ralrenia.cache.ui.ai.AIMainActivity {
    /** Each navigation entry's page, made once and kept while the screen lives. */
    private final Map<String, Fragment> pages = new HashMap<>();

    @Override
    protected Fragment getFragment(AIMainTabBean bean) {
        Fragment page = pages.get(bean.getNavNameId());
        if (page != null) return page;
        switch (bean.getNavNameId()) {
            case "5":
                page = new AIPlaceFragmentNew();
                break;
            case "8":
                page = new AIActivityFragment();
                Bundle bundle = new Bundle();
                bundle.putString("navId", bean.getNavNameId());
                page.setArguments(bundle);
                break;
            case "18":
                page = new AIImagineFragment();
                break;
            case "19":
                page = new AIFaceImageFragment();
                break;
            case "20":
                page = new AIVipFragment();
                break;
            case "21":
                page = new AIFaceVideoFragment();
                break;
            case "22":
                page = new AIScenesFragment();
                break;
            default:
                return super.getFragment(bean);
        }
        pages.put(bean.getNavNameId(), page);
        return page;
    }
}
