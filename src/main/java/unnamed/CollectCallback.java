/*
 * Handles the reply to adding or removing a movie in a folder. On error or success it clears the
 * sheet's busy flag first. On success it updates the folder's check state, id string and count,
 * refreshes the folder list, posts a CollectEvent saying whether any folder is still checked, and
 * shows a toast.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.CollectEvent;
import com.ralrenia.cache.bean.SheetFolder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import org.greenrobot.eventbus.EventBus;

public final class CollectCallback extends ResponseCallback<Object> {
    public final FolderSheet sheet;
    public final boolean remove;
    public final SheetFolder folder;

    public CollectCallback(final FolderSheet sheet, final boolean remove, final SheetFolder folder, final RxAppCompatActivity rxAppCompatActivity) {
        super(rxAppCompatActivity, true);
        this.sheet = sheet;
        this.remove = remove;
        this.folder = folder;
    }

    @Override
    public final void onHandleError(final String s) {
        // Cleared before delegating so the sheet is not left busy when the request fails.
        this.sheet.setBusy(false);
        super.onHandleError(s);
    }

    @Override
    public final void onHandleSuccess(final Object o) {
        this.sheet.setBusy(false);
        final boolean remove = this.remove;
        final SheetFolder folder = this.folder;
        int video_num;
        if (remove) {
            folder.setCheck(false);
            // On removal the count drops by one but is floored at zero, e.g. 0 becomes -1 and is
            // reset to 0.
            folder.setVideo_id(FolderSheet.removeMovieId(this.sheet, folder.getVideo_id()));
            video_num = folder.getVideo_num() - 1;
            if (video_num < 0) {
                video_num = 0;
            }
        }
        else {
            folder.setCheck(true);
            folder.setVideo_id(FolderSheet.appendMovieId(this.sheet, folder.getVideo_id()));
            video_num = folder.getVideo_num() + 1;
        }
        folder.setVideo_num(video_num);
        final RecyclerView.Adapter folderAdapter = this.sheet.folderAdapter;
        // The adapter may be absent; the list is refreshed only when one is attached.
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
        final ArrayList<SheetFolder> folders = this.sheet.folders;
        boolean anyChecked = false;
        // Scans the folders: anyChecked becomes true at the first checked folder and false when
        // the list is empty or none is checked.
        search: {
            if (!(folders instanceof Collection) || !folders.isEmpty()) {
                final Iterator<SheetFolder> iterator = folders.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isCheck()) {
                        anyChecked = true;
                        break search;
                    }
                }
            }
            anyChecked = false;
        }
        EventBus.getDefault().post(new CollectEvent(this.sheet.movieId, anyChecked));
        // With no folder left checked, one fixed toast is shown and the sheet's onDone callback
        // runs.
        if (!anyChecked) {
            ToastUtil.show(PlayerApplication.appContext, "\u5df2\u53d6\u6d88\u6536\u85cf");
            this.sheet.onDone.invoke();
        }
        else {
            // Otherwise the toast is a remove or add prefix followed by this folder's title.
            final StringBuilder sb = new StringBuilder();
            String s;
            if (remove) {
                s = "\u5df2\u79fb\u51fa";
            }
            else {
                s = "\u5df2\u6536\u85cf\u5230";
            }
            sb.append(s);
            sb.append(folder.getTitle());
            ToastUtil.show(PlayerApplication.appContext, sb.toString());
        }
    }
}
