package unnamed

import android.view.View
import java.io.File
import java.io.IOException
import java.util.concurrent.RejectedExecutionException
import android.content.ContentValues
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.mediarouter.media.MediaRouteProviderService

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in DispatchTask.kt: CameraX (camera2 callbacks, image readers, capture processing,
// image saving, VideoCapture's audio encoder loop), androidx font and lifecycle dispatch, media3
// audio/DRM/offline event dispatch and mediarouter's provider service. The last branch took a
// view holder whose type is not the PreviewLayoutUpdater the app's tab adapters use.
class DispatchTaskLibraryParts(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    /** Feeds recorded audio into the audio encoder and drains its output until recording stops. */
    private fun drainAudioEncoder() {
        val recorder = target as VideoRecorder
        val callback = argument as VideoRecorder.SaveCallback
        var lastPresentationTimeUs = 0L
        var endOfStream = false
        while (true) {
            if (endOfStream) {
                break
            }
            if (!recorder.audioRecording) {
                break
            }
            if (recorder.stopAudioRequested.get()) {
                recorder.stopAudioRequested.set(false)
                recorder.audioRecording = false
            }
            if (recorder.audioEncoder != null && recorder.audioRecorder != null) {
                try {
                    val inputIndex = recorder.audioEncoder.dequeueInputBuffer(-1L)
                    if (inputIndex >= 0) {
                        val inputBuffer = recorder.audioEncoder.getInputBuffer(inputIndex)
                        inputBuffer!!.clear()
                        val read = recorder.audioRecorder.read(inputBuffer, recorder.audioBufferSize)
                        if (read > 0) {
                            // flag 4 marks the end of the stream once recording has stopped
                            recorder.audioEncoder.queueInputBuffer(
                                inputIndex, 0, read, System.nanoTime() / 1000L,
                                if (recorder.audioRecording) 0 else 4
                            )
                        }
                    }
                } catch (exception: MediaCodec.CodecException) {
                    StringBuilder("audio dequeueInputBuffer CodecException ").append(exception.message)
                    Logger3.debug("VideoCapture")
                } catch (exception: IllegalStateException) {
                    StringBuilder("audio dequeueInputBuffer IllegalStateException ").append(exception.message)
                    Logger3.debug("VideoCapture")
                }
                var outputIndex: Int
                do {
                    outputIndex = recorder.audioEncoder.dequeueOutputBuffer(recorder.audioBufferInfo, 0L)
                    if (outputIndex != -2) {
                        // -1: no output available yet
                        if (outputIndex != -1) {
                            if (recorder.audioBufferInfo.presentationTimeUs > lastPresentationTimeUs) {
                                endOfStream = recorder.writeAudioBuffer(outputIndex)
                                lastPresentationTimeUs = recorder.audioBufferInfo.presentationTimeUs
                            } else {
                                Logger3.warn("VideoCapture")
                                recorder.audioEncoder.releaseOutputBuffer(outputIndex, false)
                            }
                        }
                    } else {
                        // -2: output format changed, the audio track can be added to the muxer
                        synchronized(recorder.muxerLock) {
                            recorder.audioTrackIndex = recorder.muxer.addTrack(recorder.audioEncoder.outputFormat)
                            if (recorder.audioTrackIndex >= 0 && recorder.videoTrackIndex >= 0) {
                                Logger3.debug("VideoCapture")
                                recorder.muxer.start()
                                recorder.muxerStarted.set(true)
                            }
                        }
                    }
                } while (outputIndex >= 0 && !endOfStream)
            }
        }
        try {
            Logger3.debug("VideoCapture")
            recorder.audioRecorder.stop()
        } catch (exception: IllegalStateException) {
            callback.onError(1, "Audio recorder stop failed!", exception)
        }
        try {
            recorder.audioEncoder.stop()
        } catch (exception: IllegalStateException) {
            callback.onError(1, "Audio encoder stop failed!", exception)
        }
        Logger3.debug("VideoCapture")
        recorder.audioStopped.set(true)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as CallbackHolder
                val arg = argument as CallbackArgument
                holder.deliver(arg)
            }

            1 -> {
                val callback = target as SessionConfigCallback
                val session = argument as CameraCaptureSession
                callback.callback.onConfigureFailed(session)
            }

            2 -> {
                val callback = target as DeviceStateCallback
                val device = argument as CameraDevice
                callback.callback.onClosed(device)
            }

            3 -> {
                val listener = target as CameraUnavailableListener
                val cameraId = argument as String
                listener.listener.onCameraUnavailable(cameraId)
            }

            4 -> {
                val imageReaderCompat = target as CallbackInvoker
                val imageListener = argument as OnImageAvailableListener
                val imageReader = imageReaderCompat.javaClass
                imageListener.onImageAvailable(imageReaderCompat)
            }

            5 -> {
                val pipeline = target as CaptureProcessorPipeline
                val image = argument as ImageProxy
                val closed = synchronized(pipeline.lock) {
                    pipeline.isClosed
                }
                if (!closed) {
                    val frameSize = Size(image.width, image.height)
                    pipeline.pendingRequest.javaClass
                    val surface = pipeline.pendingRequest.tags().keys().iterator().next() as String
                    val stage = pipeline.pendingRequest.tags().valueOf(surface) as Int
                    val captureFrame = CaptureFrame(image, frameSize, pipeline.pendingRequest)
                    pipeline.pendingRequest = null
                    val captureRequest = CaptureRequest2(listOf(stage), surface)
                    captureRequest.addFrame(captureFrame)
                    try {
                        pipeline.session.process(captureRequest)
                    } catch (exception: Exception) {
                        exception.message
                        Logger3.error("CaptureProcessorPipeline")
                    }
                }
                synchronized(pipeline.lock) {
                    pipeline.processing = false
                }
                pipeline.onProcessingDone()
            }

            6 -> {
                val frameListener = target as FrameListener
                val image = argument as ImageProxy
                frameListener.delegate.onImage(image)
            }

            7 -> {
                val imageSaver = target as ImageSaver
                val tempFile = argument as File
                val options = imageSaver.destination
                var error: SaveError? = SaveError.FILE_IO_FAILED
                var message: String? = null
                var cause: Exception? = null
                var savedUri: Uri? = null
                try {
                    val saveUri = options.uri
                    val contentResolver = options.resolver
                    val contentValues = options.values
                    if (saveUri == null || contentResolver == null || contentValues == null) {
                        val outputStream = options.stream
                        if (outputStream != null) {
                            ImageSaver.copyFile(tempFile, outputStream)
                            error = null
                        } else if (options.file != null) {
                            val outputFile = options.file!!
                            if (outputFile.exists()) {
                                outputFile.delete()
                            }
                            if (!tempFile.renameTo(outputFile)) {
                                message = "Failed to rename file."
                            } else {
                                error = null
                            }
                            savedUri = Uri.fromFile(outputFile)
                        } else {
                            error = null
                        }
                    } else {
                        val saveValues = ContentValues(contentValues)
                        if (Build.VERSION.SDK_INT >= 29) {
                            saveValues.put("is_pending", 1)
                        }
                        savedUri = contentResolver.insert(saveUri, saveValues)
                        if (savedUri == null) {
                            message = "Failed to insert URI."
                        } else {
                            if (!imageSaver.saveToUri(tempFile, savedUri)) {
                                message = "Failed to save to URI."
                            } else {
                                error = null
                            }
                            imageSaver.finishSave(savedUri)
                        }
                    }
                } catch (exception: IOException) {
                    cause = exception
                    savedUri = null
                    error = SaveError.FILE_IO_FAILED
                    message = "Failed to write destination file."
                } catch (exception: IllegalArgumentException) {
                    cause = exception
                    savedUri = null
                    error = SaveError.FILE_IO_FAILED
                    message = "Failed to write destination file."
                } finally {
                    tempFile.delete()
                }
                if (error != null) {
                    imageSaver.postError(error, message, cause)
                } else {
                    try {
                        imageSaver.executor.execute(SaveResultTask(imageSaver, 6, savedUri))
                    } catch (exception: RejectedExecutionException) {
                        Logger3.error("ImageSaver")
                    }
                }
            }

            8 -> {
                val safeImageListener = target as BoundHolder
                val imageListener = argument as OnImageAvailableListener
                imageListener.onImageAvailable(safeImageListener.outer)
            }

            9 -> drainAudioEncoder()

            10 -> {
                val audioCallback = target as UnsupportedHolder
                val recorder = audioCallback.javaClass
                throw NullPointerException()
            }

            12 -> {
                val listener = target as TypefaceListener
                val typeface = argument as Typeface
                listener.onTypefaceLoaded(typeface)
            }

            13 -> {
                val handler = target as DispatchQueue
                val task = argument as Runnable
                DispatchQueue.a(handler, task)
            }

            14 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val config = argument as AudioSink.AudioTrackConfig
                AudioRendererEventListener.EventDispatcher.i(dispatcher, config)
            }

            15 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val exception = argument as Exception
                AudioRendererEventListener.EventDispatcher.a(dispatcher, exception)
            }

            16 -> {
                val audioListener = target as AudioSink.Listener
                val audioConfig = argument as AudioSink.AudioTrackConfig
                DefaultAudioSink.c(audioListener, audioConfig)
            }

            17 -> {
                val eventDispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = argument as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.d(eventDispatcher, listener)
            }

            18 -> {
                val downloadHelper = target as DownloadHelper
                val failure = argument as IOException
                DownloadHelper.d(downloadHelper, failure)
            }

            19 -> {
                val context = target as MediaRouteProviderService.b.a
                val controlCategory = argument as String
                if (context.k.remove(controlCategory) != null) {
                    val routeAttempt = context.`this$0$`.a.mediaRouteProvider.g_3
                    if (routeAttempt != null) {
                        MediaRouteProviderService.sendMessage(
                            context.a, 5, 0, 0,
                            context.a(routeAttempt), null
                        )
                    }
                }
            }

            else -> {
                val imageView = target as PreviewLayoutUpdater
                val frameView = argument as View
                imageView.params.width =
                    frameView.width - frameView.paddingLeft - frameView.paddingRight
                imageView.view.layoutParams = imageView.params
            }
        }
    }
}
