/*
 * On every text change it finds the fragment's recyclerView and clears the checked flag of each
 * RechargeMoney item in it. Only the flags are changed, never the list itself. Nothing happens
 * while the fragment has no view or the list has no BaseQuickAdapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.RechargeMoney;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Typing a custom amount unchecks the preset amounts of the fragment's list.
 */
public final class MoneyTextWatcher implements TextWatcher {
    public final Fragment fragment;

    public MoneyTextWatcher(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View root = fragment.getView();
        // Emptying the field leaves the preset selection as it is; only non-empty input unchecks
        // it.
        if (TextUtils.isEmpty(s) || root == null) {
            return;
        }
        RecyclerView list = root.findViewById(R.id.recyclerView);
        if (list != null && list.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            for (Object item : adapter.getData()) {
                if (item instanceof RechargeMoney) {
                    ((RechargeMoney) item).setChecked(false);
                }
            }
            // Redraws every row so the cleared checks show; each keystroke repeats the whole pass.
            adapter.notifyDataSetChanged();
        }
    }
}
