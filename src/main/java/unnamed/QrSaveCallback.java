package unnamed;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Outcome of saving the account credential picture: the dialog closes once it is saved.
 */
public final class QrSaveCallback implements ShareUtil.Callback {
    public final AccountQrDialog dialog;

    public QrSaveCallback(AccountQrDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showShort("已保存到相册");
        dialog.dismiss();
    }

    @Override
    public void onFailure() {
        ToastUtils.showShort("保存失败");
    }
}
