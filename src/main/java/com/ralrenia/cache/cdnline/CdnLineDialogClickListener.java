/*
 * Forwards a tap on the line-picker dialog list to CdnLineDebugPanel$show$6.onItemClick. It
 * carries along the panel state, host, item and row lists, container, scroll view and both
 * contexts captured when the dialog was built.
 */
package com.ralrenia.cache.cdnline;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import unnamed.LinePanelHost;
import unnamed.LinePanelState;

/**
 * 选线弹窗：列表项点击，交给 {@link CdnLineDebugPanel$show$6} 处理。
 */

public final class CdnLineDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final LinePanelState state;
    public final LinePanelHost host;
    public final List items;
    public final LinearLayout container;
    public final int index;
    public final Context dialogContext;
    public final List rows;
    public final ScrollView scrollView;

    /**
     * dialogContext is the second parameter but is stored after index, so callers must pass the
     * two contexts in this parameter order, not in field order.
     */
    public CdnLineDialogClickListener(Context context, Context dialogContext, LinePanelState state, LinePanelHost host,
            List items, LinearLayout container, int index, List rows, ScrollView scrollView) {
        this.context = context;
        this.state = state;
        this.host = host;
        this.items = items;
        this.container = container;
        this.index = index;
        this.dialogContext = dialogContext;
        this.rows = rows;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Passes the captured values plus the dialog and the tapped position i, so the handler
        // gets both the fixed index and the list position.
        CdnLineDebugPanel$show$6.onItemClick(
                context,
                state,
                host,
                items,
                container,
                index,
                dialogContext,
                rows,
                scrollView,
                dialogInterface,
                i
        );
    }
}
