/*
 * Binds a duration label to a player session: attach subscribes for progress ticks and refreshes,
 * each tick or start re-reads the duration from the player, and detach unsubscribes and drops the
 * session.
 */
package unnamed;

import android.widget.TextView;

import androidx.media3.cast.R;

import com.google.android.gms.cast.MediaInfo;

/** Keeps a text view showing the duration of the current stream. */
public final class CastDurationTextView extends SessionBinding implements VideoPlayer.ProgressListener {

    public final TextView durationView;
    public final TimeFormatter formatter;

    public CastDurationTextView(TextView durationView, TimeFormatter formatter) {
        this.durationView = durationView;
        this.formatter = formatter;
        // Shows the invalid-duration text until a session is attached.
        durationView.setText(durationView.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }

    public final void updateDuration() {
        String durationText;
        VideoPlayer player = session;
        TextView view = durationView;
        // Without a player or a media session, the placeholder text is shown instead of a time.
        if (player == null || !player.hasMediaSession()) {
            durationText = view.getContext().getString(R.string.cast_invalid_stream_duration_text);
        } else {
            long duration = player.getStreamDuration();
            // When the stream duration equals this MediaInfo constant, the approximate duration is
            // formatted instead.
            if (duration == MediaInfo.s) {
                duration = player.getApproximateDuration();
            }
            durationText = formatter.formatTime(duration);
        }
        view.setText(durationText);
    }

    @Override
    public final void attach(SessionHandle castSession) {
        super.attach(castSession);
        if (session != null) {
            // Registers with an interval of 1000 only if the base attach left a session.
            session.addProgressListener(this, 1000L);
        }
        updateDuration();
    }

    @Override
    public final void detach() {
        if (session != null) {
            session.removeProgressListener(this);
        }
        // Clearing the session first makes the refresh below show the placeholder.
        session = null;
        updateDuration();
    }

    @Override
    public final void onStart() {
        updateDuration();
    }

    @Override
    public final void onProgressUpdated(long progress, long duration) {
        // Both arguments are ignored; the duration is read again from the player.
        updateDuration();
    }
}
