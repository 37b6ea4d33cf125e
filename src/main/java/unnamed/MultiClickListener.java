/*
 * Click listener that picks its action from a type code and two untyped captured objects; only
 * type 0 is handled, passing a dialog's number button value to its callback.
 */
package unnamed;

import android.view.View;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.widget.NumberButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 makes a click do nothing.
     */
    public final int type;

    public final Object first;

    public final Object second;

    public MultiClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        final Object obj = this.first;
        Object obj2 = this.second;
        switch (type) {
            case 0:
                // For type 0, first must be the PointsDialog and second its root view holding the
                // numberBtn widget, or the casts fail.
                final PointsDialog dialog = (PointsDialog) obj;
                final View thisApply = (View) obj2;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(thisApply, "$this_apply");
                Function1<Integer, Unit> cdnLineConsumer = dialog.callback;
                // With no callback set the click does nothing; otherwise the callback gets the
                // button's current number, e.g. 3 when it shows 3.
                if (cdnLineConsumer != null) {
                    View findViewById = thisApply.findViewById(R.id.numberBtn);
                    cdnLineConsumer.invoke(Integer.valueOf(((NumberButton) findViewById).getNumber()));
                    return;
                }
                return;
        }
    }
}
