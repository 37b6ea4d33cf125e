/*
 * Dialog that lists recharge items in a two-column grid and offers cancel and confirm buttons. The
 * constructor looks up its views and hands the item list to a RechargePayAdapter that also
 * receives the dialog. It then wires both buttons to click listeners that are given the dialog.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.RechargeItem;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

public final class PaymentDialog extends BaseDialog {
    public TextView tvCancel;
    public TextView tvConfirm;
    public String message;
    public String title;
    public TextView tvTip;
    public final List<RechargeItem> rechargeItems;
    public int selectedPosition;
    public RecyclerView recyclerView;
    public RechargePayAdapter adapter;
    /** Amount and product id of the order the confirm button places (ListUtils.requestPay). */
    public String price = "";
    public String productId = "";

    public PaymentDialog(FragmentActivity activity, List<RechargeItem> list) {
        super(activity, false, 6);
        NullChecks.checkNotNullParameter(activity, "activity");
        NullChecks.checkNotNullParameter(list, "list");
        rechargeItems = list;
        title = "";
        message = "";
        // findViewById needs the dialog content to be set before this point. tvTip is never
        // checked and may stay null.
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        RecyclerView view = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView = view;
        // A missing rv_list aborts construction. throw null only guarantees that the branch ends
        // even if the helper returns.
        if (view == null) {
            NullChecks.throwUninitializedProperty("recyclerView");
            throw null;
        }
        Activity ownerActivity = this.activity;
        view.setLayoutManager(new GridLayoutManager(ownerActivity, 2));
        RechargePayAdapter adapter = new RechargePayAdapter(this, ownerActivity, list);
        this.adapter = adapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            NullChecks.throwUninitializedProperty("recyclerView");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        TextView textView = tvCancel;
        if (textView != null) {
            textView.setOnClickListener(new ClickListener(11, this));
        } else {
            NullChecks.throwUninitializedProperty("tvCancel");
            throw null;
        }
        TextView textView1 = tvConfirm;
        if (textView1 != null) {
            textView1.setOnClickListener(new DispatchClickListener(13, this));
        } else {
            NullChecks.throwUninitializedProperty("tvConfirm");
            throw null;
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_ai_chose_pay_type;
    }

    @Override
    public final float getWidthRatio() {
        return 0.75F;
    }

    @Override
    public final int getBackgroundRes() {
        return R.drawable.shape_ai_bg_r10;
    }
}
