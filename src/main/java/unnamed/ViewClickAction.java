package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.VipPackage;

/**
 * Clicks chosen by kind: 6 opens the VIP package of its row, 15 opens the free-times share page.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewClickAction(int kind, Object target) {
        this(target, kind, null);
    }

    public ViewClickAction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            VipPackageAdapter adapter = (VipPackageAdapter) target;
            if (adapter.onOpenClick != null) {
                adapter.onOpenClick.invoke((VipPackage) payload);
            }
            return;
        }
        Router.navigate("/ai2/app/share");
    }
}
