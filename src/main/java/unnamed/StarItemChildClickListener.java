/*
 * Routes child-view taps in a star list fragment. A follow-button tap from a logged-in user
 * subscribes or unsubscribes through the API. Once it succeeds, the star's local follow flag is
 * inverted, the row is redrawn and a FollowStarEvent with the new status is posted on EventBus.
 * Other child taps navigate to the star detail page. The call is subscribed on the IO scheduler,
 * observed on the main thread and bound to the fragment's lifecycle, so a closed fragment gets no
 * result.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.StarListAdapter;
import com.ralrenia.cache.bean.Star;
import com.ralrenia.cache.ui.fragment.StarListFragment;

import org.greenrobot.eventbus.EventBus;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Taps in a star list: the row opens the star's page, the follow button follows or
 * unfollows the star (visitors are sent to log in).
 */
public final class StarItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final StarListAdapter adapter;
    private final StarListFragment fragment;

    public StarItemChildClickListener(StarListAdapter adapter, StarListFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // A null item for the position ends the tap without any action.
        Star star = adapter.getItem(position);
        if (star == null) {
            return;
        }
        // Only the follow button; every other clickable child opens the detail page.
        if (view.getId() == R.id.btnAction) {
            if (PlayerApplication.appContext.isVisitor()) {
                Router.navigateTo("/app/login");
                return;
            }
            ApiClient.getApi().subscribeStar(star.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(fragment.bindToLifecycle())
                    .subscribe(new ResponseCallback<Object>(fragment.getActivity(), true) {
                        @Override
                        public void onHandleSuccess(Object result) {
                            // The flag is flipped locally after success: a star at 1 becomes 0,
                            // anything else becomes 1, and that value is also what the event
                            // carries.
                            int status = star.is_subscrib() == 1 ? 0 : 1;
                            star.set_subscrib(status);
                            // Position is the one from the tap, so only that row is rebound.
                            adapter.notifyItemChanged(position);
                            EventBus.getDefault().post(new FollowStarEvent(star.getId(), status));
                        }
                    });
        } else {
            Router.navigateTo("/star/starDetail", "id", star.getId(), "avatar", star.getAvatar());
        }
    }
}
