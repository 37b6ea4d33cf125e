/*
 * Guards tab selection on the stars screen. When a visitor picks the first tab, it opens the login
 * route and moves the pager back to the last accepted tab; any other pick is recorded as the new
 * last tab.
 */
package com.ralrenia.cache.ui.page.main;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Router;
import kotlin.Unit;

public final class StarTabSelectListener extends Lambda implements Function1 {
    public final StarsActivity activity;

    public StarTabSelectListener(StarsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int position = ((Number) obj).intValue();
        StarsActivity self = activity;
        if (position == 0 && PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            ((ViewPager) self.findViewById(R.id.viewPager)).setCurrentItem(self.lastTabIndex);
        } else {
            // Only accepted picks update lastTabIndex, so a rejected first-tab pick leaves it
            // pointing at the tab to restore.
            self.lastTabIndex = position;
        }
        return Unit.INSTANCE;
    }
}
