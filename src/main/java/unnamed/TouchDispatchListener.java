/*
 * Touch listener that chooses its behavior from a type code: type 0 guards a discussion fragment's
 * reply box, and every other type closes a customer service activity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;
import com.ralrenia.cache.ui.page.dialogAct.CustomerServiceDialogActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TouchDispatchListener implements View.OnTouchListener {

    /**
     * 0 casts target to the discussion fragment; any other value casts it to the customer service
     * activity, so target must match the type.
     */
    public final int type;

    public final Object target;

    public TouchDispatchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                VideoDiscussFragment fragment = (VideoDiscussFragment) target;
                int flag = VideoDiscussFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                // Visitors are sent to login instead of typing a reply
                if (motionEvent.getAction() == 0 && PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                    // Focus is cleared so the reply box stops taking input; the cached lookup may
                    // return null when the view is absent.
                    EditText editText = (EditText) fragment._$_findCachedViewById(R.id.et_reply);
                    if (editText != null) {
                        editText.clearFocus();
                        break;
                    }
                }
                break;
            default:
                // Any touch on the empty area closes the customer service screen.
                ((CustomerServiceDialogActivity) target).finish();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after navigating or finishing.
        return false;
    }
}
