/*
 * Routes clicks for the CDN line debug UI through one listener class. The integer tag set at
 * construction picks the behaviour: tag 0 goes to a tap tracker, and any other tag goes to a panel
 * callback.
 */
package com.ralrenia.cache.cdnline;

import android.view.View;

import unnamed.ClickCallback;

public final class CdnLineDebugClickListener implements View.OnClickListener {
    public final int switching;
    public final Object target;

    public CdnLineDebugClickListener(int i, Object obj) {
        this.switching = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // 0：点击计数入口；其余：面板回调
        switch (this.switching) {
            case 0:
                ((CdnLineDebugEntry.TapTracker) obj).onClick();
                return;
            default:
                // Here target must be a ClickCallback, or the cast throws ClassCastException.
                CdnLineDebugPanel.invokeOnClick((ClickCallback) obj, view);
                return;
        }
    }
}
