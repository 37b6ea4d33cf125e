package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.GuideComponent;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The games page's first-visit guide: a hint above the recharge button that the guide highlights.
 */
public final class RechargeGuideComponent implements GuideComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_recharge_guide, null);
    }

    @Override
    public int getAnchor() {
        return GuideComponent.ANCHOR_TOP;
    }
}
