/*
 * Dialog that shows an item's integral price, gold price or both, depending on listData's
 * change_type, and keeps the totals updated as the quantity in text_count changes.
 * onActivityCreated fills the labels, sets the NumberButton inventory, and attaches a TextWatcher
 * that recomputes the totals through TotalUpdater. It also wires the cancel and confirm buttons to
 * listener objects. The cache map is emptied in onDestroyView.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.dc.IntegralListData;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.widget.NumberButton;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointsDialog extends BaseDialogFragment {
    /**
     * Raw LinkedHashMap created for each instance and emptied when the view is destroyed.
     */
    public final LinkedHashMap cache;
    public final IntegralListData listData;
    /**
     * Stored straight from the constructor argument; unlike listData, it is not null-checked.
     */
    public final Function1<Integer, Unit> callback;
    public static final int ZERO = 0;

    @Override
    public int getDialogStyle() {
        return f4bzgksh10.onci.q6l5agx.R.style.update_dialog;
    }

    @Override
    public void setWindowAttributes(Window window) {
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return f4bzgksh10.onci.q6l5agx.R.layout.points_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // mRootView comes from BaseDialogFragment; when it is null, no view is filled and no
        // listener is attached.
        final View rootView = mRootView;
        if (rootView != null) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(listData.getTitle());
            // Type 1 shows the integral price, and type 2 shows the gold price with gold titles.
            // Type 3 shows both prices and makes the second row and the gold total visible. Any
            // other value sets only the integral total.
            switch (listData.getChange_type()) {
                case 1:
                    ((TextView) rootView.findViewById(R.id.tvIntegralTitle)).setText(this.getString(f4bzgksh10.onci.q6l5agx.R.string.integral));
                    ((TextView) rootView.findViewById(R.id.tvIntegral)).setText((listData.getIntegral()));
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText((listData.getIntegral()));
                    ((TextView) rootView.findViewById(R.id.tv_total_integral_title)).setText(this.getString(f4bzgksh10.onci.q6l5agx.R.string.integral));
                    break;
                case 2:
                    ((TextView) rootView.findViewById(R.id.tvIntegralTitle)).setText(this.getString(f4bzgksh10.onci.q6l5agx.R.string.gold));
                    ((TextView) rootView.findViewById(R.id.tv_total_integral_title)).setText(this.getString(f4bzgksh10.onci.q6l5agx.R.string.gold));
                    ((TextView) rootView.findViewById(R.id.tvIntegral)).setText(listData.getGold());
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText((listData.getGold()));
                    break;
                // Type 3 does not set the tvIntegralTitle text, unlike types 1 and 2.
                case 3:
                    ((TextView) rootView.findViewById(R.id.tvIntegral)).setText(listData.getIntegral());
                    ((TextView) rootView.findViewById(R.id.tvIntegral2)).setText(listData.getGold());
                    ((TextView) rootView.findViewById(R.id.tv_unit_price_title2)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tvIntegral2)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tvIntegralTitle2)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_plus)).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_total_gold_title)).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText((listData.getIntegral()));
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setText((listData.getGold()));
                    break;
                // Unknown types leave tvIntegral untouched and fill only the total.
                default:
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText((listData.getIntegral()));
                    break;
            }
            //设置初始的数量原件的值
            ((NumberButton) rootView.findViewById(R.id.numberBtn)).setInventory(listData.getInventory_num());
            //text框里文本变化监听
            final class TotalUpdater extends Lambda implements Function1 {
                /**
                 * Recomputes the totals as quantity times unit price. For example, text "3" with
                 * integral "50" shows "150". Type 1 and unknown types use the integral price, type
                 * 2 uses the gold price, and type 3 uses both.
                 */
                @Override
                public Object invoke(Object obj) {
                    // Text or a unit price that is not a plain integer makes parseInt or parseLong
                    // throw NumberFormatException.
                    Intrinsics.checkNotNullParameter((String) obj, "itt");
                    switch (PointsDialog.this.listData.getChange_type()) {
                        // The int quantity widens to long before the multiply, so the product is
                        // computed as a long; BigDecimal.valueOf only turns it into text.
                        case 1:
                        default:
                            ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(BigDecimal.valueOf(Integer.parseInt((String) obj) * Long.parseLong((PointsDialog.this.listData.getIntegral()))).toString());
                            break;
                        // Type 2 writes its gold total into tv_total_integral, the same field its
                        // initial setup filled with the gold price.
                        case 2:
                            ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(BigDecimal.valueOf(Integer.parseInt((String) obj) * Long.parseLong((PointsDialog.this.listData.getGold()))).toString());
                            break;
                        // Type 3 makes the plus sign and the gold total views visible again on
                        // every update, then fills both totals.
                        case 3:
                            ((TextView) rootView.findViewById(R.id.tv_plus)).setVisibility(View.VISIBLE);
                            ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setVisibility(View.VISIBLE);
                            ((TextView) rootView.findViewById(R.id.tv_total_gold_title)).setVisibility(View.VISIBLE);
                            ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(BigDecimal.valueOf(Integer.parseInt((String) obj) * Long.parseLong((PointsDialog.this.listData.getIntegral()))).toString());
                            ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setText(BigDecimal.valueOf(Integer.parseInt((String) obj) * Long.parseLong((PointsDialog.this.listData.getGold()))).toString());
                            break;
                    }
                    // The Unit result satisfies Function1; afterTextChanged ignores it.
                    return Unit.INSTANCE;
                }

                /**
                 * Arity 1 matches the single String argument that invoke takes.
                 */
                TotalUpdater() {
                    super(1);
                }
            }
            // A single updater serves every text change and reads the views through the captured
            // rootView.
            TotalUpdater totalUpdater = new TotalUpdater();
            ((EditText) rootView.findViewById(R.id.text_count)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Only afterTextChanged acts; TextWatcher requires the other two callbacks, which
                // are left empty.
                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is left to NumberButton, which resets it to 1.
                    if (s.length() > 0) {
                        totalUpdater.invoke(s.toString());
                    }
                }
            });

            ((TextView) rootView.findViewById(R.id.btn_cancel)).setOnClickListener(
                    new RefreshClickListener(4, this)
            );
            ((TextView) rootView.findViewById(R.id.btn_confirm)).setOnClickListener(
                    new MultiClickListener(this, 0, rootView)
            );
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog object can outlive its view, so the cache is emptied each time the view is
        // torn down.
        cache.clear();
    }

    /**
     * listData must not be null, since checkNotNullParameter throws on null. The listener is
     * accepted as given.
     */
    public PointsDialog(IntegralListData listData, Function1<Integer, Unit> listener) {
        super();
        this.cache = new LinkedHashMap();
        Intrinsics.checkNotNullParameter(listData, "item");
        this.listData = listData;
        this.callback = listener;
    }
}
