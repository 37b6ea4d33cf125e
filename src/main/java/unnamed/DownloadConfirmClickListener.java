package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;

/**
 * "Download anyway" off Wi-Fi in the liked list: remembers the choice when the box is ticked, then
 * queues the download.
 */
public final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
    public final CheckBox rememberBox;
    public final LikeFragment fragment;
    public final Context context;
    public final Movies movie;
    public final View view;
    public final int position;

    public DownloadConfirmClickListener(CheckBox rememberBox, LikeFragment fragment, Context context, Movies movie, View view, int position) {
        this.rememberBox = rememberBox;
        this.fragment = fragment;
        this.context = context;
        this.movie = movie;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger2.save(rememberBox.isChecked(), "isUseMobileNet");
        fragment.queueDownload(context, movie, view, position);
    }
}
