/*
 * Reacts to a successful invite-code binding by showing a long toast saying the code was bound and
 * dismissing the dialog; errors are left to the base callback.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public final class InviteCodeObserver extends ResponseCallback<Object> {
    public final DebugCodeDialog dialog;

    public InviteCodeObserver(DebugCodeDialog debugCodeDialog, RxAppCompatActivity host) {
        super(host, true);
        this.dialog = debugCodeDialog;
    }

    @Override
    public final void onHandleSuccess(Object obj) {
        ToastUtils.showLong("邀请码绑定成功！");
        this.dialog.dismiss();
    }
}
