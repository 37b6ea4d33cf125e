/*
 * Handles a child-view tap in the intro tab's actor list. It reads the actor at the tapped
 * position and returns if that row or the fragment's presenter is missing. Otherwise it asks the
 * presenter to follow the actor.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.Actor;
import com.ralrenia.cache.ui.fragment.VideoIntroFragment;

/**
 * The follow button of an actor on the intro tab; visitors are sent to login.
 */
public final class ActressChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final VideoIntroFragment fragment;

    public ActressChildClickListener(VideoIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Actor actor = (Actor) adapter.getItem(position);
        // A missing actor or presenter ends the tap silently, with no message and no navigation.
        if (actor == null || fragment.presenter == null) {
            return;
        }
        if (BaseApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        // The numeric id is sent as text, so an id of 42 becomes "42"; the position is passed
        // along for the presenter's update.
        fragment.presenter.followActor(String.valueOf(actor.getId()), position);
    }
}
