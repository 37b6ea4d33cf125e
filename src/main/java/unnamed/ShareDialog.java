/*
 * Bottom sheet dialog for share and save options. onCreate inflates the layout and sizes it to the
 * screen width. It then wires the name, copy and save views to separate click handlers, each built
 * with its own code and this dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

public final class ShareDialog extends Dialog {
    public static final int DEFAULT = 0;
    /**
     * Set through setDialogItemListener and may remain null.
     */
    public ShareListener listener;

public interface  ShareListener{
        /** An option of the sheet was picked, by its text. */
        void onItemSelected(String item);
    }

    public void setDialogItemListener(ShareListener listener) {
        this.listener = listener;
    }

 public ShareDialog(Context context) {
        super(context, R.style.friend_dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share_save_ai);

        // Reads the display's metrics to get the full pixel width.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = displayMetrics.widthPixels;    //宽度设置为全屏
        // Adds bottom gravity with OR, so any horizontal gravity bits already set are kept.
        p.gravity |= Gravity.BOTTOM;
        p.verticalMargin = 0;

        TextView tvName = findViewById(R.id.tv_name);
        // The name view is forced visible before its click handler is attached.
        tvName.setVisibility(View.VISIBLE);
        tvName.setOnClickListener(new RefreshClickListener(5
        ,this)
        );
        findViewById(R.id.dialog_share_copy).setOnClickListener(new ClickHandler2(8,this
        ));
        findViewById(R.id.dialog_share_save).setOnClickListener(new ClickListener(4,this
        ));

    }

}
