/*
 * Decides when a still capture may go ahead by reading capture results for focus, exposure and
 * white-balance readiness, and models pre-capture work as CaptureStage objects. preCapture turns a
 * result into a pending boolean, isCaptureResultNeeded says whether the stage reads the result,
 * and postCapture acts only when preCapture set that stage's triggered flag. CaptureSequence folds
 * its stage list into one combined stage. TimestampTimeoutCapture takes results until one
 * converges or the sensor timestamps run past its timeout. The state sets from the static block
 * are shared by all of them.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class Camera2CapturePipeline {
    public static final Set<AutoExposureState> AE_READY_STATES;
    public static final Set<AutoExposureState> AE_STABLE_STATES;
    public static final Set<AutoWhiteBalanceState> AWB_OK_STATES;
    public static final Set<AutoFocusState> FOCUS_LOCKED_STATES;
    public final Dispatcher camera2Control;
    public final Executor executor;
    public final boolean isFullLevel;
    public final CameraQuirks scheduler;
    public final QuirkChecker stateWaiter;
    public int state = 1;

    static {
        Set<AutoFocusState> focusLocked = Collections.unmodifiableSet(EnumSet.of(AutoFocusState.PASSIVE_FOCUSED, AutoFocusState.PASSIVE_NOT_FOCUSED, AutoFocusState.LOCKED_FOCUSED, AutoFocusState.LOCKED_NOT_FOCUSED));
        FOCUS_LOCKED_STATES = focusLocked;
        Set<AutoWhiteBalanceState> awbOk = Collections.unmodifiableSet(EnumSet.of(AutoWhiteBalanceState.CONVERGED, AutoWhiteBalanceState.UNKNOWN));
        AWB_OK_STATES = awbOk;
        Set<AutoExposureState> aeReady = Collections.unmodifiableSet(EnumSet.of(AutoExposureState.CONVERGED, AutoExposureState.FLASH_REQUIRED, AutoExposureState.UNKNOWN));
        AE_READY_STATES = aeReady;
        // The copy is a separate mutable set, so the removals leave AE_READY_STATES intact, and
        // AE_STABLE_STATES ends up holding only CONVERGED.
        EnumSet stableStates = EnumSet.copyOf(aeReady);
        stableStates.remove(AutoExposureState.FLASH_REQUIRED);
        stableStates.remove(AutoExposureState.UNKNOWN);
        AE_STABLE_STATES = Collections.unmodifiableSet(stableStates);
    }

    public Camera2CapturePipeline(Dispatcher control, CameraProperties properties, CameraQuirks quirks, Scheduler taskExecutor) {
        this.camera2Control = control;
        Integer num = properties.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // True only when the reported hardware level equals 2; a missing key counts as false.
        this.isFullLevel = num != null && num.intValue() == 2;
        this.executor = taskExecutor;
        this.scheduler = quirks;
        this.stateWaiter = new QuirkChecker(quirks);
    }

    /**
     * Mode 0 needs the result's AE state to equal 4, and a null result or a missing key gives
     * false. Mode 1 gives true and mode 2 false without reading the result. Any other mode throws
     * an AssertionError carrying that mode, so aeMode 3 throws.
     */
    public static boolean isAeConverged(int aeMode, TotalCaptureResult result) {
        if (aeMode == 0) {
            Integer num = result != null ? result.get(CaptureResult.CONTROL_AE_STATE) : null;
            return num != null && num.intValue() == 4;
        }
        if (aeMode != 1) {
            if (aeMode == 2) {
                return false;
            }
            throw new AssertionError(aeMode);
        }
        return true;
    }

    public static boolean isConverged(TotalCaptureResult result, boolean stableAe) {
        if (result == null) {
            return false;
        }
        CaptureResultView resultView = new CaptureResultView(CaptureTags.EMPTY, result);
        // Focus counts as ready for AF mode 1 or 2 whatever the AF state is; any other mode needs
        // a state in FOCUS_LOCKED_STATES.
        boolean focusReady = (resultView.getAfMode() == 2 || resultView.getAfMode() == 1) ? true : FOCUS_LOCKED_STATES.contains(resultView.getAfState());
        boolean aeModeOff = result.get(CaptureResult.CONTROL_AE_MODE).intValue() == 0;
        // AE mode 0 needs no state check. Otherwise stableAe picks the set: an AE state of
        // FLASH_REQUIRED counts as ready when stableAe is false and not ready when it is true.
        boolean aeReady = aeModeOff ? true : stableAe ? AE_STABLE_STATES.contains(resultView.getAeState()) : AE_READY_STATES.contains(resultView.getAeState());
        boolean awbReady = result.get(CaptureResult.CONTROL_AWB_MODE).intValue() == 0 ? true : AWB_OK_STATES.contains(resultView.getAwbState());
        // the state names are only built for the debug log
        resultView.getAeState().toString();
        resultView.getAfState().toString();
        resultView.getAwbState().toString();
        Logger3.debug("Camera2CapturePipeline");
        return focusReady && aeReady && awbReady;
    }

    public static final class AePrecaptureTrigger implements CaptureStage {
        public final int aeMode;
        public final Dispatcher camera2Control;
        public final CaptureFlags precaptureFlag;
        public boolean triggered = false;

        public AePrecaptureTrigger(Dispatcher control, int mode, CaptureFlags flags) {
            this.camera2Control = control;
            this.aeMode = mode;
            this.precaptureFlag = flags;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final PendingResult<Boolean> preCapture(TotalCaptureResult result) {
            // When AE is not converged for aeMode, a completed FALSE is returned and triggered
            // stays unset, so postCapture does nothing.
            if (!Camera2CapturePipeline.isAeConverged(this.aeMode, result)) {
                return FutureUtils.immediate(Boolean.FALSE);
            }
            Logger3.debug("Camera2CapturePipeline");
            this.triggered = true;
            // triggered is set before the future from ActionDispatcher(0, this) starts, and its
            // outcome is mapped by ClickAction(0).
            return FutureUtils.transform(FutureChain.from(Repository.getFuture(new ActionDispatcher(0, this))), new ClickAction(0), AiSourceConfig.directExecutor());
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final boolean isCaptureResultNeeded() {
            // Only aeMode 0 reads the result in isAeConverged; modes 1 and 2 decide from the mode
            // alone.
            return this.aeMode == 0;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final void postCapture() {
            if (this.triggered) {
                Logger3.debug("Camera2CapturePipeline");
                // The arguments are (false, true), the reverse of AfTrigger's (true, false);
                // aePrecaptureActive is then cleared on the CaptureFlags passed in.
                this.camera2Control.focusControl.cancelTriggers(false, true);
                this.precaptureFlag.aePrecaptureActive = false;
            }
        }
    }

    public static final class FlashAeTrigger implements CaptureStage {
        public static final int MODE_OFF;
        public static final long TIMEOUT_NANOS;
        public final int aeMode;
        public final Dispatcher camera2Control;
        public final Executor executor;
        public boolean triggered = false;

        static {
            MODE_OFF = 0;
            // Two seconds, which is 2,000,000,000 nanoseconds.
            TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(2L);
        }

        public FlashAeTrigger(Dispatcher control, int mode, Executor taskExecutor) {
            this.camera2Control = control;
            this.aeMode = mode;
            this.executor = taskExecutor;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final PendingResult<Boolean> preCapture(TotalCaptureResult result) {
            if (Camera2CapturePipeline.isAeConverged(this.aeMode, result)) {
                // The chain starts only when the torch is off. If the torch is already on, FALSE
                // is returned without setting triggered, so postCapture leaves that torch as it
                // was.
                if (!this.camera2Control.torchOn) {
                    Logger3.debug("Camera2CapturePipeline");
                    this.triggered = true;
                    // The CallbackDispatcher future runs first, then the ActionDispatcher step
                    // runs on this stage's executor, and FlashResultMapper(0) maps the final
                    // value.
                    return FutureUtils.transform(FutureChain.from(Repository.getFuture(new CallbackDispatcher(0, this))).transformAsync(new ActionDispatcher(0, this), this.executor), new FlashResultMapper(0), AiSourceConfig.directExecutor());
                }
                Logger3.debug("Camera2CapturePipeline");
            }
            return FutureUtils.immediate(Boolean.FALSE);
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final boolean isCaptureResultNeeded() {
            return this.aeMode == 0;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final void postCapture() {
            if (this.triggered) {
                // Passes false to setTorch only after preCapture has started its chain.
                this.camera2Control.torchControl.setTorch(null, false);
                Logger3.debug("Camera2CapturePipeline");
            }
        }
    }

    public static final class AfTrigger implements CaptureStage {
        public final Dispatcher camera2Control;
        public boolean triggered = false;

        public AfTrigger(Dispatcher control) {
            this.camera2Control = control;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final PendingResult<Boolean> preCapture(TotalCaptureResult result) {
            // The same completed TRUE future is returned on every path, so this stage never holds
            // back a capture; starting an AF trigger is only a side effect.
            CompletedFuture.Success done = FutureUtils.immediate(Boolean.TRUE);
            if (result == null) {
                return done;
            }
            Integer num = result.get(CaptureResult.CONTROL_AF_MODE);
            if (num == null) {
                return done;
            }
            // Only AF modes 1 and 2 continue; a null result, a missing mode or any other mode
            // returns at once without triggering.
            if (num.intValue() != 1 && num.intValue() != 2) {
                return done;
            }
            Logger3.debug("Camera2CapturePipeline");
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            // An AF trigger starts only when the AF state equals 0; a missing state skips it.
            if (afState != null && afState.intValue() == 0) {
                Logger3.debug("Camera2CapturePipeline");
                this.triggered = true;
                this.camera2Control.focusControl.triggerAf(false);
            }
            return done;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final boolean isCaptureResultNeeded() {
            // Always true, because every decision in preCapture is read from the capture result.
            return true;
        }

        @Override // unnamed.Camera2CapturePipeline.CaptureStage
        public final void postCapture() {
            if (this.triggered) {
                Logger3.debug("Camera2CapturePipeline");
                this.camera2Control.focusControl.cancelTriggers(true, false);
            }
        }
    }

    /**
     * preCapture must accept a null result, and every stage here does. Its pending boolean reports
     * the stage's outcome, and postCapture runs once the capture is over.
     */
    public interface CaptureStage {
        PendingResult<Boolean> preCapture(TotalCaptureResult result);

        boolean isCaptureResultNeeded();

        void postCapture();
    }

    public static final class CaptureSequence {
        public static final int MODE_NORMAL;
        public static final long DEFAULT_TIMEOUT_NANOS;
        public static final long MAX_TIMEOUT_NANOS;
        /**
         * Starts at one second (1,000,000,000 ns); MAX_TIMEOUT_NANOS is five seconds.
         */
        public long timeoutNanos = DEFAULT_TIMEOUT_NANOS;
        /**
         * A raw list that every loop reads back as CaptureStage, so only CaptureStage objects may
         * be added, or the loops throw ClassCastException.
         */
        public final ArrayList stages = new ArrayList<>();
        // runs all stages as one
        public final CaptureStage combinedStage = new CaptureStage() {
            @Override
            public final PendingResult<Boolean> preCapture(TotalCaptureResult result) {
                ArrayList list = new ArrayList<>();
                for (CaptureStage stage : (ArrayList<CaptureStage>) CaptureSequence.this.stages) {
                    // Each stage's preCapture starts, in list order, before any outcome is known,
                    // so a FALSE from one stage does not stop later stages from triggering.
                    list.add(stage.preCapture(result));
                }
                // allAsList gathers the per-stage booleans into one list, and StageResultMapper(0)
                // reduces that list to the single result.
                return FutureUtils.transform(FutureUtils.allAsList(list), new StageResultMapper(0), AiSourceConfig.directExecutor());
            }

            @Override
            public final boolean isCaptureResultNeeded() {
                // True if any stage reads the result; an empty list gives false.
                for (CaptureStage stage : (ArrayList<CaptureStage>) CaptureSequence.this.stages) {
                    if (stage.isCaptureResultNeeded()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public final void postCapture() {
                for (CaptureStage stage : (ArrayList<CaptureStage>) CaptureSequence.this.stages) {
                    stage.postCapture();
                }
            }
        };
        public final int priority;
        public final Executor executor;
        public final Dispatcher camera2Control;
        public final boolean enabled;
        public final CaptureFlags flashPolicy;

        static {
            MODE_NORMAL = 0;
            TimeUnit unit = TimeUnit.SECONDS;
            DEFAULT_TIMEOUT_NANOS = unit.toNanos(1L);
            MAX_TIMEOUT_NANOS = unit.toNanos(5L);
        }

        public CaptureSequence(int priorityValue, Executor taskExecutor, Dispatcher control, boolean isEnabled, CaptureFlags flags) {
            this.priority = priorityValue;
            this.executor = taskExecutor;
            this.camera2Control = control;
            this.enabled = isEnabled;
            this.flashPolicy = flags;
        }
    }

    public static final class TimestampTimeoutCapture implements Dispatcher.ResultListener {
        /**
         * onCaptureResult calls set on both of its finishing paths, so completer must be assigned
         * before the first result arrives.
         */
        public Repository.Callback2<TotalCaptureResult> completer;
        public final CaptureCallback ownerCallback;
        /**
         * Holds the first non-null sensor timestamp seen; it is volatile so that a write from one
         * thread is visible to reads on another.
         */
        public volatile Long firstTimestamp = null;
        public final Repository.FutureHandle timeoutFuture = Repository.getFuture(new MultiListener(1, this));
        public final long timeoutNanos;

        public TimestampTimeoutCapture(long timeout, ClickAction callback) {
            this.timeoutNanos = timeout;
            this.ownerCallback = callback;
        }

        @Override // unnamed.Dispatcher.ResultListener
        public final boolean onCaptureResult(TotalCaptureResult result) {
            Long l = result.get(CaptureResult.SENSOR_TIMESTAMP);
            if (l != null && this.firstTimestamp == null) {
                this.firstTimestamp = l;
            }
            Long l2 = this.firstTimestamp;
            // A timeout of 0 turns the limit off. Example: with a timeout of 1,000,000,000, a
            // first stamp of 5,000,000,000 and a current stamp of 6,200,000,000, the gap is
            // 1,200,000,000, so the wait completes with null.
            if (0 != this.timeoutNanos && l2 != null && l != null && l.longValue() - l2.longValue() > this.timeoutNanos) {
                this.completer.set(null);
                Logger3.debug("Camera2CapturePipeline");
                return true;
            }
            CaptureCallback captureCallback = this.ownerCallback;
            // With no callback, the first result that has not timed out completes the wait. With a
            // callback, kind 1 accepts any AE-ready state, and any other kind needs CONVERGED.
            if (captureCallback != null) {
                boolean converged;
                switch (((ClickAction) captureCallback).kind) {
                    case 1: {
                        int mode = CaptureSequence.MODE_NORMAL;
                        converged = Camera2CapturePipeline.isConverged(result, false);
                        break;
                    }
                    default: {
                        int mode = FlashAeTrigger.MODE_OFF;
                        converged = Camera2CapturePipeline.isConverged(result, true);
                        break;
                    }
                }
                if (!converged) {
                    // false means this result did not end the wait; true is returned only after
                    // completer has been set.
                    return false;
                }
            }
            this.completer.set(result);
            return true;
        }

        public interface CaptureCallback {
        }
    }
}
