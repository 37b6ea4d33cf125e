package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;

import f4bzgksh10.onci.q6l5agx.R;

/** Ends the follow animation of a short video row: the follow icon goes away. */
public final class FollowRunnable implements Runnable {
    private final BaseViewHolder helper;

    public FollowRunnable(int kind, BaseViewHolder helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.setGone(R.id.ivAdd, false);
    }
}
