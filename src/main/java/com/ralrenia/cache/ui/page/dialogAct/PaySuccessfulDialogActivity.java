/*
 * Shows a non-cancellable payment-success dialog, reached at route /pay/result/success/dialog,
 * whose text is the autowired hint. onCreate sets the layout, lets ARouter inject hint and then
 * builds the dialog. Injection must come first, or the empty default is shown. The button closes
 * both dialog and activity, and a ButtonCountDownTimer is started with the button, dialog and
 * activity.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import f4bzgksh10.onci.q6l5agx.R;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ButtonCountDownTimer;

@Route(path = "/pay/result/success/dialog")
public class PaySuccessfulDialogActivity extends Activity {
    @Autowired(name = "hint")
    public String hint = "";

    private final void showDialogView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_mine_vip, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_hint_dialog_mine_vip);
        textView.setText(this.hint);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_btn_dialog_mine_vip);
        textView2.setText("确定 (5s)");
        AlertDialog create = builder.create();
        create.setCancelable(false);
        create.show();
        Window window = create.getWindow();
        if (window != null) {
            // The custom view is set on the window after show(), replacing the content the dialog
            // installs when shown.
            window.setContentView(inflate);
        }
        Window window2 = create.getWindow();
        if (window2 != null) {
            // Color 0 is fully transparent, which removes the default dialog background behind the
            // custom view.
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        textView2.setOnClickListener(v -> {
            create.dismiss();
            finish();
        });
        new ButtonCountDownTimer(textView2, create, this).start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dialog_pay);
        ARouter.getInstance();
        ARouter.getInstance().inject(this);
        showDialogView();
    }
}
