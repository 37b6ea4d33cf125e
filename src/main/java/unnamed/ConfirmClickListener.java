package unnamed;

public final class ConfirmClickListener implements BuySuccessDialog.OnConfirmListener {
    public final yp0<yr2> callback;
    public final BuySuccessDialog dialog;

    @Override
    public final void onConfirm() {
        this.callback.invoke();
        this.dialog.dismiss();
    }

    // 构造函数
    public ConfirmClickListener(yp0<yr2> callback, BuySuccessDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
}
