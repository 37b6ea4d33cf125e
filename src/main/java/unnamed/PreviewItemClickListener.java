package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MoviesPreview;

import org.greenrobot.eventbus.EventBus;

/**
 * A tapped preview point of a movie: the movie page jumps there.
 */
public final class PreviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MoviesPreview preview = (MoviesPreview) adapter.getItem(position);
        if (preview != null) {
            EventBus.getDefault().post(new MoviesPreviewEvent(preview.getHot_time()));
        }
    }
}
