/*
 * A pay-channel picker that the VIP screen builds with a plan's price and ids, then fills with a
 * tip and channels. Its layout is built in code each time the dialog is made. Tapping a row checks
 * only that channel. The pay button asks the server for an order on the checked channel and opens
 * the returned URL in a browser. The plan lives in the arguments and the tip and channels in the
 * saved state, so both survive the dialog being recreated.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.PayTypeAdapter;
import com.ralrenia.cache.bean.PayResult;
import com.ralrenia.cache.bean.RechargeListData;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user pick a pay channel for a VIP plan, then asks the server for an order and opens
 * the pay page it returns. The VIP itself is granted by the server once it records the payment;
 * the VIP screen reloads the user when it comes back to the front. Paying with coins instead
 * goes to the VIP screen's coin purchase.
 */
public final class ChoosePayTypeDialog extends DialogFragment {
    public String price;
    public String vipId;
    public String pageSource;
    public String pageSourceId;
    public String tip;
    /**
     * Can become null when a saved state held no channels; the dialog then builds with an empty
     * list.
     */
    public List<RechargeListData> payChannels = new ArrayList<>();
    private PayTypeAdapter adapter;
    /**
     * Index of the checked channel in the adapter's data; it starts at 0 to match the first row,
     * which is checked on every build.
     */
    private int selected;

    /** The system recreates the dialog with this; the plan comes back from its arguments. */
    public ChoosePayTypeDialog() {
    }

    /**
     * The plan is also written to the arguments, because onCreate reads it back from there on
     * every creation, whichever constructor ran.
     */
    public ChoosePayTypeDialog(String price, String vipId, String pageSource, String pageSourceId) {
        this.price = price;
        this.vipId = vipId;
        this.pageSource = pageSource;
        this.pageSourceId = pageSourceId;
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("vipId", vipId);
        args.putString("pageSource", pageSource);
        args.putString("pageSourceId", pageSourceId);
        setArguments(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws when there are no arguments, so the dialog needs the plan constructor or a
        // system-restored bundle.
        Bundle args = requireArguments();
        price = args.getString("price");
        vipId = args.getString("vipId");
        pageSource = args.getString("pageSource");
        pageSourceId = args.getString("pageSourceId");
        // The tip and channels are set after the dialog is made, so they come back from its
        // saved state.
        if (savedInstanceState != null) {
            tip = savedInstanceState.getString("tip");
            // Reads back the ArrayList written in onSaveInstanceState.
            payChannels = (List<RechargeListData>) savedInstanceState.getSerializable("payChannels");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tip", tip);
        // Copied into an ArrayList because putSerializable needs a Serializable, which a plain
        // List is not; each RechargeListData must be Serializable too.
        outState.putSerializable("payChannels", payChannels != null ? new ArrayList<>(payChannels) : null);
    }

    private int dp(int value) {
        // Truncates toward zero: at density 2.625, dp(16) is 42 and dp(12) is 31 (from 31.5).
        return (int) (value * requireContext().getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        TextView title = new TextView(requireContext());
        title.setText("选择支付方式");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        // The tip was restored in onCreate, so it still shows after recreation.
        if (!TextUtils.isEmpty(tip)) {
            TextView tipView = new TextView(requireContext());
            tipView.setText(tip);
            tipView.setPadding(0, dp(8), 0, dp(8));
            root.addView(tipView);
        }

        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PayTypeAdapter();
        List<RechargeListData> channels = payChannels != null ? payChannels : new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            // Resets the checks, so the first channel is checked again after recreation and stays
            // in step with selected.
            channels.get(i).setChecked(i == 0);
        }
        adapter.setNewData(channels);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Unchecks every other row, keeping a single checked channel.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(i == position);
            }
            selected = position;
            adapter.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView pay = new TextView(requireContext());
        pay.setText("立即支付 " + price + "元");
        pay.setGravity(Gravity.CENTER);
        pay.setPadding(0, dp(12), 0, dp(12));
        pay.setOnClickListener(this::pay);
        root.addView(pay);

        TextView coins = new TextView(requireContext());
        coins.setText("金币支付");
        coins.setGravity(Gravity.CENTER);
        coins.setPadding(0, dp(12), 0, dp(12));
        coins.setOnClickListener(v -> {
            ((MyVipActivity) requireActivity()).vipBuyCoin();
            dismiss();
        });
        root.addView(coins);

        dialog.setContentView(root);
        return dialog;
    }

    private void pay(View view) {
        // Returns with nothing checked or within the fast-click window, so a double tap cannot
        // create two orders.
        if (adapter == null || adapter.getData().isEmpty() || ListUtils.isFastClick()) {
            return;
        }
        RechargeListData channel = adapter.getData().get(selected);
        // Stays disabled until the request ends; both the success and the error path enable it
        // again.
        view.setEnabled(false);
        ApiClient.getApi().createOrder(channel.getId(), price, vipId, pageSource, pageSourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<PayResult>(requireActivity(), true) {
                    @Override
                    public void onHandleSuccess(PayResult result) {
                        view.setEnabled(true);
                        String url = result != null ? result.getUrl() : null;
                        // With no URL the dialog stays open and the button usable, so the user can
                        // try again.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // Set before the browser opens, telling the VIP screen that the user left
                        // to pay.
                        MyVipActivity.hasJumpToPay = true;
                        AdNavigator.openUrlInBrowser(requireContext(), url);
                        dismiss();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // The base error handling runs first; then the button is enabled again for
                        // a retry.
                        super.onHandleError(msg);
                        view.setEnabled(true);
                    }
                });
    }
}
