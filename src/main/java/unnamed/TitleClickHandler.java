package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai.place.AiRechargeCenter;

/**
 * The "trade records" title text of the AI recharge centre.
 */
public final class TitleClickHandler implements View.OnClickListener {
    public final int kind;

    public TitleClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AiRechargeCenter.onRecordClick(view);
    }
}
