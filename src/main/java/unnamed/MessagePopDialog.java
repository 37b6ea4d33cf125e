/*
 * Builds its layout in code rather than from a resource: a vertical column with the pop title, an
 * open action and a close action. Both the open action and the close action act on this dialog
 * instance. The open report is sent by show() and the close report only by closePop(), so a back
 * press or any other dismiss closes the dialog without a close report.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenia.cache.bean.MessagePopBean;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.StatisticsPresenter;

/**
 * The home page's pop-up message: its title with a button that opens the message's page and one
 * that closes it. Showing and closing are reported.
 */
public final class MessagePopDialog extends Dialog {
    public final Activity context;
    public final MessagePopBean popBean;

    public MessagePopDialog(Activity context, MessagePopBean popBean) {
        super(context);
        this.context = context;
        this.popBean = popBean;
        // Converts 16dp to whole pixels for the padding; at a density of 2.0 that is 32px, and the
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(popBean.getPopTitle());
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        TextView open = new TextView(context);
        open.setText("查看");
        open.setGravity(Gravity.CENTER);
        open.setPadding(0, padding, 0, 0);
        // The open action is handed to DispatchClickListener under case 18, with this dialog
        // passed in.
        open.setOnClickListener(new DispatchClickListener(18, this));
        content.addView(open);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(v -> closePop());
        content.addView(close);
        setContentView(content);
    }

    @Override
    public void show() {
        super.show();
        // The report follows super.show(), so it is only sent once the dialog has been asked to
        // appear.
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.getOpenPopup().toJson());
    }

    public void closePop() {
        dismiss();
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.getClosePopup().toJson());
    }
}
