/*
 * Adapts a list of WinNewEntity records into bulletin rows, each showing the account, game and
 * money text of one entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrenia.cache.bean.config.WinNewEntity;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public final class WinInfoAdapter extends BulletinAdapter<WinNewEntity> {
    public WinInfoAdapter(Context context, List<? extends WinNewEntity> list) {
        super(context, (List<WinNewEntity>) list);
    }

    @Override
    public final View getView(int index) {
        // A fresh view is inflated without a parent on every call, so views are not reused; a null
        // entry leaves all three texts empty, and an index outside mData throws.
        View view = mInflater.inflate(R.layout.item_win_info, null);
        WinNewEntity entity = mData.get(index);
        TextView nameView = (TextView) view.findViewById(R.id.tv_item_win_info_name);
        nameView.setText(entity == null ? null : entity.getAccount());
        TextView gameView = (TextView) view.findViewById(R.id.tv_item_win_info_game);
        gameView.setText(entity == null ? null : entity.getGame());
        TextView moneyView = (TextView) view.findViewById(R.id.tv_item_win_info_money);
        moneyView.setText(entity == null ? null : entity.getMoney());
        return view;
    }
}
