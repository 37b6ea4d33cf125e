/*
 * On click, moves the player 30 seconds ahead if it can seek. While playing, the target is capped
 * at the end of holder.seekHelper's window; while paused, it is not capped.
 */
package unnamed;

import android.view.View;

/**
 * 向前跳转固定时长（30秒）的点击事件
 */
public final class SeekForwardClickListener implements View.OnClickListener {
	public final PlayerHolder holder;
	public final long forwardMs = 30000L;

	public SeekForwardClickListener(PlayerHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		VideoPlayer session = holder.getPlayer();
		if (session != null && session.canSeek()) {
			if (session.isPlaying()) {
				// E.g. with position 100000, base time 0 and max offset 110000, the target 130000
				// is capped to 110000.
				long position = session.getCurrentPosition() + forwardMs;
				SeekHelper seekHelper = holder.seekHelper;
				long windowStart = seekHelper.getBaseTime();
				long windowEnd = windowStart + seekHelper.getMaxSeekOffset();
				session.seekTo(Math.min(position, windowEnd));
			} else {
				session.seekTo(session.getCurrentPosition() + forwardMs);
			}
		}
	}
}
