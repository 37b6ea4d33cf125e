/*
 * Drains a recorder's video encoder until end of stream or an error, writing each output buffer
 * through the recorder. It starts the shared muxer once the video track has been added, together
 * with the audio track when audio is enabled. Afterwards it stops the encoder and, under
 * muxerLock, stops and releases the muxer, then saves the output and resets the recorder's flags.
 * Finally it reports success or an error code through the callback and completes the cancel
 * handle.
 */
package unnamed;

import android.util.Size;

import java.util.Objects;

public final class VideoEncodeRunnable implements Runnable {
    public final AudioVideoRecorder recorder;
    public final AudioVideoRecorder.VideoSavedCallback callback;
    public final AudioVideoRecorder.OutputFileOptions outputOptions;
    public final CancellableTask.CancelHandle completer;

    public VideoEncodeRunnable(AudioVideoRecorder audioVideoRecorder, AudioVideoRecorder.VideoSavedCallbackWrapper callbackWrapper, String str, Size size, AudioVideoRecorder.OutputFileOptions outputFileOptions, CancellableTask.CancelHandle cancelHandle) {
        this.recorder = audioVideoRecorder;
        this.callback = callbackWrapper;
        this.outputOptions = outputFileOptions;
        this.completer = cancelHandle;
    }

    @Override
    public final void run() {
        AudioVideoRecorder recorder = this.recorder;
        AudioVideoRecorder.VideoSavedCallback callback = this.callback;
        AudioVideoRecorder.OutputFileOptions outputOptions = this.outputOptions;
        CancellableTask.CancelHandle completer = this.completer;
        boolean encodingEos = false;
        boolean videoEncodeError = false;
        while (!encodingEos && !videoEncodeError) {
            // An end request becomes a single end-of-input signal and the flag is cleared. The
            // loop then keeps draining until writeVideoBuffer reports the end.
            if (recorder.videoEndSignal.get()) {
                recorder.videoEncoder.signalEndOfInputStream();
                recorder.videoEndSignal.set(false);
            }
            // The wait is bounded by the 10000 timeout. A -1 result retries, a -2 result is
            // handled as a format change, and any other value goes to writeVideoBuffer, whose true
            // result ends the loop.
            int bufferIndex = recorder.videoEncoder.dequeueOutputBuffer(recorder.videoBufferInfo, 10000L);
            if (bufferIndex != -2) {
                if (bufferIndex != -1) {
                    encodingEos = recorder.writeVideoBuffer(bufferIndex);
                }
                continue;
            }
            // output format changed: add the video track and start the muxer once all needed tracks exist
            if (recorder.muxerStarted.get()) {
                // A format change after the muxer has started is reported as error code 1, and the
                // loop ends after this pass.
                callback.onError(1, "Unexpected change in video encoding format.", null);
                videoEncodeError = true;
            }
            // Adding the track and the start check happen under muxerLock, the same lock held when
            // the muxer is stopped and released below.
            synchronized (recorder.muxerLock) {
                recorder.videoTrackIndex = recorder.mediaMuxer.addTrack(recorder.videoEncoder.getOutputFormat());
                // With audio enabled both track indexes must be non-negative, while with audio off
                // the video index alone is enough.
                if (recorder.audioEnabled.get() && recorder.audioTrackIndex >= 0 && recorder.videoTrackIndex >= 0 || !recorder.audioEnabled.get() && recorder.videoTrackIndex >= 0) {
                    Objects.toString(recorder.audioEnabled);
                    Logger3.debug("VideoCapture");
                    recorder.mediaMuxer.start();
                    recorder.muxerStarted.set(true);
                }
            }
        }
        try {
            Logger3.debug("VideoCapture");
            // A failed encoder stop is reported as code 1, but the muxer cleanup still runs.
            recorder.videoEncoder.stop();
        } catch (IllegalStateException e) {
            callback.onError(1, "Video encoder stop failed!", e);
            videoEncodeError = true;
        }
        try {
            synchronized (recorder.muxerLock) {
                if (recorder.mediaMuxer != null) {
                    // The muxer is stopped only if it was started, but it is released and the
                    // field nulled either way.
                    if (recorder.muxerStarted.get()) {
                        Logger3.debug("VideoCapture");
                        recorder.mediaMuxer.stop();
                    }
                    recorder.mediaMuxer.release();
                    recorder.mediaMuxer = null;
                }
            }
            // A false result from saveOutput is reported as code 6.
            if (!recorder.saveOutput(outputOptions)) {
                callback.onError(6, "The file has no video key frame.", null);
                videoEncodeError = true;
            }
        } catch (IllegalStateException e2) {
            System.currentTimeMillis();
            Logger3.debug("VideoCapture");
            recorder.videoKeyFrameReceived.get();
            Logger3.debug("VideoCapture");
            // A muxer failure is reported as code 2 when a key frame arrived and as code 6 when
            // none did.
            if (recorder.videoKeyFrameReceived.get()) {
                callback.onError(2, "Muxer stop failed!", e2);
            } else {
                callback.onError(6, "The file has no video key frame.", null);
            }
            videoEncodeError = true;
        }
        // These flags are reset on both the success and the error paths.
        recorder.muxerStarted.set(false);
        recorder.videoEncoderStopped.set(true);
        recorder.videoKeyFrameReceived.set(false);
        Logger3.debug("VideoCapture");
        if (!videoEncodeError) {
            // Only an error-free run reports the saved URI, which is then cleared.
            callback.onVideoSaved(new AudioVideoRecorder.OutputFileResults(recorder.savedUri));
            recorder.savedUri = null;
        }
        // The handle is completed whether or not an error was reported.
        completer.complete(null);
    }
}
