/*
 * Builds its form in code when created: a title, a single-line name field, and cancel and confirm
 * buttons. Confirm trims the typed name and, unless it is empty, asks the server to add the folder
 * on an IO thread, then handles the result on the main thread. Each show clears the field, so a
 * reused dialog starts blank.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenia.cache.bean.SheetFolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for a name and creates a favourites folder with it. On success the dialog closes, the new
 * folder goes to listener and confirmListener runs.
 */
public final class FolderDialog extends Dialog {

    public interface Listener {
        void onFolderCreated(SheetFolder sheetFolder);
    }

    public final Activity activity;
    public Listener listener;
    /**
     * Runs after listener and takes no argument; either one may be null.
     */
    public Function0<Unit> confirmListener;
    private EditText nameInput;

    public FolderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels and truncated; the buttons use half of it as vertical padding.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("新建文件夹");
        title.setTextSize(16);
        root.addView(title);

        nameInput = new EditText(activity);
        nameInput.setHint("请输入文件夹名称");
        nameInput.setSingleLine(true);
        root.addView(nameInput);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        // The name is read and trimmed at tap time, so a name made only of spaces counts as empty.
        confirm.setOnClickListener(v -> createFolder(nameInput.getText().toString().trim()));
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        // The field exists only after onCreate, which super.show() runs on the first show, so the
        // clearing happens after the field is built.
        if (nameInput != null) {
            nameInput.setText("");
        }
    }

    private void createFolder(String name) {
        if (name.isEmpty()) {
            ToastUtil.show(activity, "请输入文件夹名称");
            return;
        }
        ApiClient.getApi().addFolder(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<SheetFolder>(activity, true) {
                    @Override
                    public void onHandleSuccess(SheetFolder sheetFolder) {
                        // The dialog closes before either callback runs.
                        dismiss();
                        if (listener != null) {
                            listener.onFolderCreated(sheetFolder);
                        }
                        if (confirmListener != null) {
                            confirmListener.invoke();
                        }
                    }
                });
    }
}
