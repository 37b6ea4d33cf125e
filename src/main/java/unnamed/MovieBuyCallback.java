/*
 * Handles the server's reply to a movie purchase started from HomeMoreOneFragment. Code 1 shows a
 * message dialog whose confirm button leads to a RechargeAction. Code 3 starts the download, marks
 * the movie as bought, shows a toast and broadcasts a MovieBuyEvent on the default EventBus. A
 * null result or any other code does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.MovieBuyEvent;
import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class MovieBuyCallback extends ResponseCallback {
    public final HomeMoreOneFragment fragment;
    public final Movies $movie;
    public final View $view;
    public final int $position;

    @Override
    public final void onHandleSuccess(Object o) {
        MovieBuyResult movieBuyResult = (MovieBuyResult) o;
        // A null result leaves movieCode null, and the null checks below then skip both branches.
        Integer movieCode = movieBuyResult != null ? movieBuyResult.getMovie_code() : null;
        final Movies movie = this.$movie;
        if (movieCode != null && movieCode == 1) {
            Context context = this.fragment.getContext();
            RechargeAction dialogAction = new RechargeAction(movie);
            // getContext() is null when the fragment is detached, so this throws instead of
            // building the dialog without a context.
            Intrinsics.checkNotNull(context);
            MessageDialog dialog = new MessageDialog(context, "金币余额不足");
            dialog.show();
            dialog.setConfirmText("立即充值");
            // The confirm listener is attached after the dialog is shown, wrapping the recharge
            // action for the tapped movie.
            dialog.confirmListener = new AnalyticsEventRouter(dialogAction, 5, dialog);
        } else if (movieCode != null && movieCode == 3) {
            int num = HomeMoreOneFragment.INITIAL_VALUE;
            final HomeMoreOneFragment fragment = this.fragment;
            // The download is requested before the movie is marked as bought, using the same view
            // and list position the purchase came from.
            fragment.downloadMovie(movie, this.$view, this.$position);
            if (movie != null) {
                movie.setIs_buy(1);
            }

            ToastUtil.show(fragment.getContext(), "购买成功,开始下载");
            EventBus eventBus = EventBus.getDefault();
            String movieId;
            if (movie != null) {
                movieId = movie.getId();
            } else {
                movieId = null;
            }

            // Subscribers get a null id when the movie reference was null.
            eventBus.post(new MovieBuyEvent(movieId));
        }
    }

    public MovieBuyCallback(HomeMoreOneFragment fragment, Movies movie, View view, int position, FragmentActivity activity) {
        super(activity, true);
        this.fragment = fragment;
        this.$movie = movie;
        this.$view = view;
        this.$position = position;
    }
}
