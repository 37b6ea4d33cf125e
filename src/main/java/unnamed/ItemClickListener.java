package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.AiInaiSceneBean;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.SubscriptionProduct;
import com.ralrenia.cache.ui.ai2.main.scenes.AIScenesFragment;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;
import com.ralrenia.cache.ui.page.vip.RechargeMoneyFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Item click listener shared by many lists: kind says what a tap does and target is the screen or
 * dialog that owns the list; extra is the tapped item when the listener sits on one row.
 */
public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ItemClickListener(Object target, int kind) {
        this(target, kind, null);
    }

    public ItemClickListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object item = adapter.getItem(position);
        switch (kind) {
            case 0: {
                // A tapped line goes to the line dialog's listener.
                SwitchVideoLineDialog dialog = (SwitchVideoLineDialog) target;
                dialog.listener.onLineSelected(dialog, (String) item);
                return;
            }
            case 1:
            case 2: {
                // A message or notice opens in full.
                MessageItemDataModel message = (MessageItemDataModel) item;
                Fragment fragment = (Fragment) target;
                message.setRead(true);
                adapter.notifyItemChanged(position);
                Intent intent = new Intent(fragment.requireContext(), WebViewHtmlDataActivity.class);
                intent.putExtra(WebViewHtmlDataActivity.EXTRA_TITLE, fragment.getString(R.string.message_detial));
                intent.putExtra(WebViewHtmlDataActivity.EXTRA_TYPE, message.getContent());
                fragment.startActivityForResult(intent, 1);
                return;
            }
            case 3:
                MoviesDetailActivity.startViewMovie(view.getContext(), ((Movies) item).getId());
                return;
            case 4: {
                // A subscribed producer opens its movies; the placeholder opens the producer list.
                SubscriptionProduct product = (SubscriptionProduct) item;
                if (product.getProduct_id() == 0) {
                    ARouter.getInstance().build("/producer/producerList").navigation(view.getContext());
                } else {
                    ARouter.getInstance().build("/producer/producerMovieList")
                            .withString("id", String.valueOf(product.getProduct_id()))
                            .withString("name", product.getTitle())
                            .navigation(view.getContext());
                }
                return;
            }
            case 12:
                ((RechargeMoneyFragment) target).selectItem(position);
                return;
            default:
        }
    }

    /** A scene row was tapped: the scene adapter's click action opens its video templates. */
    @Override
    public void onClick(View view) {
        ((AIScenesFragment.SceneAdapter) target).onItemClick.invoke((AiInaiSceneBean) extra);
    }
}
