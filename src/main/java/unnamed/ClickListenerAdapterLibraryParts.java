package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.SheetFolderAdapter;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.ui.page.dialogAct.NoticeDialogActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// This stood in ClickListenerAdapter.java: datatransport's task that records a client-metrics
// state update; with it NoticeDialogActivity's confirm, which that activity now sets inline, and
// the folder-sheet item click (index 0), which FolderSheet now sets inline.
final class ClickListenerAdapterLibraryParts implements TaskGuard.Task, MessageDialog.ConfirmListener {
    public final int index;
    public final Object owner;
    public final Object payload;

    ClickListenerAdapterLibraryParts(StateUpdater owner, EventKey payload, int index) {
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public Object executeTask() {
        StateUpdater action = (StateUpdater) owner;
        EventKey key = (EventKey) payload;
        // The update value is index plus one, so index 0 sends 1.
        int stateProvider = index + 1;
        RemoteState state = action.state;
        state.update(key, stateProvider);
        return null;
    }


    @Override
    public void onConfirm() {
        MessageDialog dialog = (MessageDialog) owner;
        NoticeDialogActivity act = (NoticeDialogActivity) payload;
        NoticeDialogActivity.handleButtonClick(dialog, index, act);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object second = payload;
        Object first = owner;
        // Index 0 handles folder-sheet clicks; every other index goes to the history-tag handler.
        switch (index) {
            case 0:
                BaseQuickAdapter sheetAdapter = (SheetFolderAdapter) first;
                FolderSheet sheet = (FolderSheet) second;
                Intrinsics.checkNotNullParameter(sheetAdapter, "$sheetAdapter");
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                SheetFolder folder = (SheetFolder) sheetAdapter.getItem(position);
                if (folder != null) {
                    int ordinal = sheet.mode.ordinal();
                    RxAppCompatActivity activity = sheet.activity;
                    String movieId = sheet.movieId;
                    // Mode ordinal 0 collects into the clicked folder, 1 toggles collection, and 2
                    // passes the folder to onSelected. Modes 0 and 1 are skipped while busy.
                    if (ordinal == 0) {
                        if (sheet.busy) {
                            return;
                        }
                        // The sheet is marked busy before the request, so repeat clicks are
                        // ignored until a callback clears it.
                        sheet.setBusy(true);
                        String folderId;
                        // A blank id or the "__root__" marker is sent as an empty folder id.
                        if (!StringUtils.isBlank(folder.getId()) && !Intrinsics.areEqual(folder.getId(), "__root__")) {
                            folderId = folder.getId();
                        }
                        else {
                            folderId = "";
                        }
                        RequestHelper.bind(activity, ApiClient.getService().collectToFolder(movieId, folderId)).subscribe(new FolderCallback(sheet, folder, activity));
                    } else if (ordinal != 1) {
                        if (ordinal == 2 && !sheet.busy) {
                            Function1<SheetFolder, Unit> onSelected = sheet.onSelected;
                            if (onSelected != null) {
                                // onDone runs before the selection is delivered, and neither runs
                                // when no onSelected is set.
                                sheet.onDone.invoke();
                                onSelected.invoke(folder);
                            }
                        }
                    } else {
                        if (sheet.busy) {
                            return;
                        }
                        // The checked state is read before the request so the callback can tell
                        // which way the toggle went.
                        boolean isChecked = folder.isCheck();
                        sheet.setBusy(true);
                        RequestHelper.bind(activity, ApiClient.getService().collectToFolder(movieId, folder.getId())).subscribe(new CollectCallback(sheet, isChecked, folder, activity));
                    }
                }
                break;
        }
    }
}
