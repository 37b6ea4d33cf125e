/*
 * Handles the server reply for a folder picked or created in a folder sheet: a missing folder or
 * empty id clears the sheet's busy state, and a folder with an id either starts an add-to-folder
 * request for the sheet's movie or closes the sheet and reports the folder, depending on the
 * sheet's mode.
 */
package unnamed;

import android.widget.EditText;

import com.ralrenia.cache.bean.SheetFolder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FolderSelectObserver extends ResponseCallback {
    public final FolderSheet presenter;
    public final String tag;

    public FolderSelectObserver(FolderSheet folderSheet, String str, RxAppCompatActivity host) {
        super(host, true);
        this.presenter = folderSheet;
        this.tag = str;
    }

    @Override
    public final void onHandleError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Busy is cleared before the base class handles the message, so the sheet is usable again
        // after a failure.
        this.presenter.setBusy(false);
        super.onHandleError(msg);
    }

    @Override
    public final void onHandleSuccess(Object obj) {
        String id2;
        RxAppCompatActivity activity;
        SheetFolder t = (SheetFolder) obj;
        if (t == null || (id2 = t.getId()) == null || id2.length() == 0) {
            this.presenter.setBusy(false);
            return;
        }
        // Branching uses the mode's ordinal, so reordering that enum's constants changes which
        // path runs; ordinals other than 0, 1 and 2 do nothing and leave busy set.
        int ordinal = this.presenter.mode.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            activity = this.presenter.host;
            // Busy stays set on this path; the request is composed with a LifecycleTransformer
            // over the host activity, and its reply goes to AddToFolderObserver along with the
            // folder and tag.
            ApiClient.getService().addToFolder(this.presenter.movieId, t.getId()).compose(new LifecycleTransformer(activity)).subscribe(new AddToFolderObserver(this.presenter, t, this.tag, activity));
        } else if (ordinal == 2) {
            this.presenter.setBusy(false);
            EditText editText = this.presenter.titleInput;
            if (editText != null) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(editText);
            }
            this.presenter.onDone.invoke();
            Function1<SheetFolder, Unit> cdnLineConsumer = this.presenter.onSelected;
            if (cdnLineConsumer != null) {
                cdnLineConsumer.invoke(t);
            }
        }
    }
}
