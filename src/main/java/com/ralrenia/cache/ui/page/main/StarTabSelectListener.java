package com.ralrenia.cache.ui.page.main;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;

import unnamed.CdnLineConsumer;
import unnamed.LambdaBase;
import unnamed.Router;
import unnamed.Unit;

/**
 * Tab 0 is closed to visitors. It opens the login route and puts the pager back on lastTabIndex,
 * which only changes when a switch is allowed.
 */
public final class StarTabSelectListener extends LambdaBase implements CdnLineConsumer {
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
            self.lastTabIndex = position;
        }
        return Unit.a;
    }
}
