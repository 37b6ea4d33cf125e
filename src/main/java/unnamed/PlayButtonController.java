/*
 * Keeps an image view shown and enabled only while the bound VideoPlayer session exists, is ready
 * and has not failed. attach and onStart recompute that state, while detach and onStop only
 * disable the view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * 根据会话状态切换视图的可见性与可用状态
 */
public final class PlayButtonController extends SessionBinding {
	public final View view;
	public final int visibility;

	public PlayButtonController(ImageView imageView) {
		this.view = imageView;
		imageView.setEnabled(false);
		// Visibility used when playback is unavailable. Because it is VISIBLE, the view stays
		// shown but disabled.
		visibility = View.VISIBLE;
	}

	public final void updateVisibility() {
		VideoPlayer session = this.session;
		if (session != null && session.isReady() && !session.isFailed()) {
			view.setVisibility(View.VISIBLE);
			view.setEnabled(true);
		} else {
			view.setVisibility(visibility);
			view.setEnabled(false);
		}
	}

	@Override
	public final void attach(RequestConfig requestConfig) {
		super.attach(requestConfig);
		updateVisibility();
	}

	@Override
	public final void detach() {
		view.setEnabled(false);
		session = null;
	}

	@Override
	public final void onStart() {
		updateVisibility();
	}

	@Override
	public final void onStop() {
		view.setEnabled(false);
	}
}
