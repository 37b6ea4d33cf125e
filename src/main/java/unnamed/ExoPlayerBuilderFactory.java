/*
 * Supplies, on each get, a value from one of three static ExoPlayer.Builder helpers, with kind
 * choosing which helper receives the stored argument.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public final class ExoPlayerBuilderFactory implements Factory2 {
    public final int kind;
    public final Object argument;

    public ExoPlayerBuilderFactory(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // kind 0 expects a Context, 1 a LoadControl, and any other value a TrackSelector; an
        // argument of the wrong type fails with ClassCastException here, not at construction.
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.o((Context) argument);

            case 1:
                return ExoPlayer.Builder.m((LoadControl) argument);

            default:
                return ExoPlayer.Builder.v((TrackSelector) argument);
        }
    }
}
