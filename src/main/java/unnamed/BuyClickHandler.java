/*
 * Handles the server reply to a movie purchase made from a LikeFragment list item. The reply code
 * decides the outcome: code 1 opens a dialog offering a recharge, and code 3 starts the download,
 * marks the movie as bought and broadcasts the purchase. A null reply or any other code does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.MovieBuyEvent;
import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import org.greenrobot.eventbus.EventBus;

public final class BuyClickHandler extends ResponseCallback {
    public final LikeFragment fragment;
    public final Movies movie;
    public final View view;
    public final int position;

    @Override public final void onHandleSuccess(Object obj) {
        Integer code;
        MovieBuyResult result = (MovieBuyResult) obj;
        // A null result gives a null code, so neither branch below runs.
        code = result == null ? null : result.getMovie_code();
        LikeFragment owner = this.fragment;
        Movies movie = this.movie;
        // The null check must come first: comparing an Integer with 1 unboxes it and would throw
        // on null.
        if (code != null && code == 1) {
            // 金币余额不足
            Context ctx = owner.getContext();
            RechargeAction lis = new RechargeAction(movie);
            NullChecks.checkNotNull(ctx);
            MessageDialog dialog = new MessageDialog(ctx, "金币余额不足");
            dialog.show();
            dialog.setConfirmText("立即充值");
            // The listener is attached after show(), so it must not depend on anything the dialog
            // does while it is showing.
            dialog.confirmListener = new AnalyticsEventRouter(lis, 5, dialog);
        } else if (code != null && code == 3) {
            owner.startDownload(movie, this.view, this.position);
            // The flag is set on the same Movies object the list holds, so the item reads as
            // bought without a reload.
            movie.setIs_buy(1);
            ToastUtil.show(owner.getContext(), "购买成功,开始下载");
            // Subscribers get only the movie id and must look up anything else they need.
            EventBus.getDefault().post(new MovieBuyEvent(movie.getId()));
        }
    }

    public BuyClickHandler(LikeFragment fragment, Movies movies, View view, int position, FragmentActivity context) {
        super(context, true);
        this.fragment = fragment;
        this.movie = movies;
        this.view = view;
        this.position = position;
    }
}
