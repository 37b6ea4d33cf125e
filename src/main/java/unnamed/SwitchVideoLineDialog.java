/*
 * Bottom dialog that lists video lines in a RecyclerView. The constructor stores the context, line
 * list and listener. onCreate inflates the layout, sizes the window to the screen width, wires the
 * cancel button and binds the list to a SwitchVideoLineAdapter.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.adapter.SwitchVideoLineAdapter;
import com.ralrenia.cache.ui.page.main.QualityListener;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

public final class SwitchVideoLineDialog extends Dialog {
    public static final int DEFAULT_SELECTION = 0;
    public final Context context;
    public final OnLineSelectedListener listener;
    public final List<String> lines;

    public interface OnLineSelectedListener {
        void onLineSelected(SwitchVideoLineDialog dialog, String line);
    }

    public SwitchVideoLineDialog(Context context, List<String> list, QualityListener qualityListener) {
        super(context, R.style.friend_dialog);
        this.context = context;
        // The QualityListener is kept as the OnLineSelectedListener for line picks.
        this.listener = qualityListener;
        this.lines = list;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_switch_video_line);
        WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The display metrics give the full pixel width used as the window width.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Full-width dialog pinned to the bottom of the screen
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = outMetrics.widthPixels;
        // 80 is Gravity.BOTTOM. OR-ing it in keeps any horizontal gravity bits already set.
        attributes.gravity |= 80;
        attributes.verticalMargin = 0.0f;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_line);
        // Cancel-button clicks go to ClickDispatcher2 with selector 8 and this dialog.
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickDispatcher2(8, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        BaseQuickAdapter<String, BaseViewHolder> switchVideoLineAdapter = new SwitchVideoLineAdapter();
        switchVideoLineAdapter.bindToRecyclerView(recyclerView);
        // The adapter is bound to the RecyclerView first and then receives the line list to show.
        switchVideoLineAdapter.setNewData(this.lines);
        // Item clicks go to ItemClickListener with this dialog and selector 0.
        switchVideoLineAdapter.setOnItemClickListener(new ItemClickListener(this, 0));
    }
}
