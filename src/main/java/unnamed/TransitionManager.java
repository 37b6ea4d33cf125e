/*
 * Runs a delayed, automatic transition on a view group. The children's state is captured now; when
 * the next frame is about to draw, the new state is captured, start and end views are paired, and
 * animators are created and run. beginDelayedTransition records the scene root in a static pending
 * list and installs a SceneRootListener. onPreDraw consumes that pending entry and does the
 * matching, while detaching from the window abandons it. Running transitions are tracked per scene
 * root in a per-thread map held only weakly, so that map may be rebuilt empty after collection.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import com.yalantis.ucrop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionManager {
    /**
     * Used when the caller passes a null transition; it is cloned and never run directly.
     */
    public static final DefaultTransition DEFAULT_TRANSITION = new DefaultTransition();
    public static final ThreadLocal<WeakReference<CompactArrayMap<ViewGroup, ArrayList<ViewTransition>>>> sRunningTransitions = new ThreadLocal<>();
    /**
     * Scene roots whose delayed transition waits for pre-draw; while a root is listed here,
     * further begin calls for it do nothing.
     */
    public static final ArrayList<ViewGroup> sPendingScenes = new ArrayList<>();

    public static void beginDelayedTransition(ViewGroup viewGroup, ViewTransition transition) {
        ArrayList<ViewGroup> pendingScenes = TransitionManager.sPendingScenes;
        // Skips roots that are already pending or not yet laid out, so at most one delayed
        // transition is queued per root and nothing is captured for a view with no layout.
        if (!pendingScenes.contains(viewGroup)) {
            WeakHashMap<View, ViewAnimatorHandle> animators = ViewHelpers.viewPropertyAnimators;
            if (ViewHelpers.LayoutApi.isLaidOut(viewGroup)) {
                pendingScenes.add(viewGroup);
                // Works on a clone, so the captured values live on a per-call copy rather than on
                // the caller's transition object.
                ViewTransition transitionClone = (transition == null ? DEFAULT_TRANSITION : transition).clone();
                ArrayList<ViewTransition> runningTransitions = (ArrayList) TransitionManager.getRunningTransitions().getOrDefault(viewGroup, null);
                if (runningTransitions != null && runningTransitions.size() > 0) {
                    // Transitions already running on this root are paused while the start state is
                    // captured; onPreDraw or a detach resumes them.
                    for (ViewTransition running : runningTransitions) {
                        running.pause(viewGroup);
                    }
                }
                if (transitionClone != null) {
                    // The true flag marks this as the start-state capture; onPreDraw later
                    // captures the end state with false.
                    transitionClone.captureValues(viewGroup, true);
                }
                if (((TransitionScene)viewGroup.getTag(R.id.transition_current_scene)) != null) {
                    throw null;
                }
                viewGroup.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    // One listener handles both callbacks: pre-draw runs the transition and detach
                    // abandons it. Each removes both registrations, so only one of them acts.
                    SceneRootListener listener = new SceneRootListener(viewGroup, transitionClone);
                    viewGroup.addOnAttachStateChangeListener(listener);
                    viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    public static CompactArrayMap<ViewGroup, ArrayList<ViewTransition>> getRunningTransitions() {
        // Returns the calling thread's map, creating and storing a new empty one when none was
        // stored or the weakly held map has been collected; entries are therefore not guaranteed
        // to survive between calls.
        WeakReference<CompactArrayMap<ViewGroup, ArrayList<ViewTransition>>> reference = sRunningTransitions.get();
        if (reference != null) {
            CompactArrayMap<ViewGroup, ArrayList<ViewTransition>> runningTransitions = reference.get();
            if (runningTransitions != null) {
                return runningTransitions;
            }
        }
        CompactArrayMap<ViewGroup, ArrayList<ViewTransition>> runningTransitions = new CompactArrayMap<>();
        sRunningTransitions.set(new WeakReference<>(runningTransitions));
        return runningTransitions;
    }

    /**
     * Lives from the begin call until the root's first pre-draw or detach, and holds the cloned
     * transition whose start values are already captured.
     */
    public static final class SceneRootListener
    implements ViewTreeObserver.OnPreDrawListener,
    View.OnAttachStateChangeListener {
        public final ViewTransition transition;
        public final ViewGroup sceneRoot;

        public SceneRootListener(ViewGroup viewGroup, ViewTransition transition) {
            this.transition = transition;
            this.sceneRoot = viewGroup;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            ViewGroup sceneRoot = this.sceneRoot;
            // A detach before pre-draw cancels the delayed transition: listeners are removed, the
            // pending entry is dropped, paused transitions are resumed and the captured values are
            // discarded.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            TransitionManager.sPendingScenes.remove(sceneRoot);
            ArrayList<ViewTransition> runningTransitions = (ArrayList) TransitionManager.getRunningTransitions().getOrDefault(sceneRoot, null);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (ViewTransition running : runningTransitions) {
                    running.resume(sceneRoot);
                }
            }
            this.transition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            ViewGroup sceneRoot = this.sceneRoot;
            // Both registrations are removed first, so this runs once per begin call.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // If the root was already taken off the pending list, nothing is animated; returning
            // true lets the frame draw normally.
            if (!TransitionManager.sPendingScenes.remove(sceneRoot)) {
                return true;
            }
            final CompactArrayMap<ViewGroup, ArrayList<ViewTransition>> runningTransitions = TransitionManager.getRunningTransitions();
            ArrayList<ViewTransition> currentTransitions = (ArrayList) runningTransitions.getOrDefault(sceneRoot, null);
            ArrayList<ViewTransition> previousRunningTransitions;
            // The root gets a fresh list on first use. Otherwise a copy of the non-empty list is
            // kept, so the transitions paused at begin time can be resumed after the new one is
            // added.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(sceneRoot, currentTransitions);
                previousRunningTransitions = null;
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            } else {
                previousRunningTransitions = null;
            }
            ViewTransition transition = this.transition;
            currentTransitions.add(transition);
            // Removes the transition from the root's running list when it ends, so later begin
            // calls no longer pause it.
            transition.addListener(new TransitionCallbackAdapter() {
                @Override
                public final void onTransitionEnd(ViewTransition endedTransition) {
                    ViewGroup root = SceneRootListener.this.sceneRoot;
                    ((ArrayList) runningTransitions.getOrDefault(root, null)).remove(endedTransition);
                    endedTransition.removeListener(this);
                }
            });
            // The end state is captured while earlier transitions on this root are still paused;
            // they resume only afterwards.
            transition.captureValues(sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (ViewTransition running : previousRunningTransitions) {
                    running.resume(sceneRoot);
                }
            }
            // These are parallel lists: index k of startValuesList and of endValuesList describe
            // the same view pair, with null on the side where a view only appears or only
            // disappears.
            transition.startValuesList = new ArrayList<>();
            transition.endValuesList = new ArrayList<>();
            TransitionValueMaps startValues = transition.startValues;
            TransitionValueMaps endValues = transition.endValues;
            // Copies of the captured maps. Matched views are removed from them, so each start or
            // end value is paired at most once and whatever remains is unmatched.
            CompactMap unmatchedStart = new CompactArrayMap<>(startValues.viewValues);
            CompactMap unmatchedEnd = new CompactArrayMap<>(endValues.viewValues);
            int i = 0;
            while (true) {
                // Strategies run in the order listed by matchOrder, so an earlier strategy claims
                // a view before a later one can; values other than 1 to 4 are skipped.
                int[] matchOrder = transition.matchOrder;
                if (i >= matchOrder.length) {
                    break;
                }
                int match = matchOrder[i];
                if (match != 1) {
                    if (match != 2) {
                        if (match != 3) {
                            if (match == 4) {
                                // match by item id
                                LongKeyedArray startItemIds = startValues.itemIdValues;
                                // Compacts pending deletions before size and keys are read, so
                                // indices line up with live entries.
                                if (startItemIds.garbage) {
                                    startItemIds.gc();
                                }
                                int count = startItemIds.size;
                                // Pairs start and end views that share an item id; both must be
                                // valid targets and still unmatched.
                                for (int i2 = 0; i2 < count; i2++) {
                                    View view = (View) startItemIds.valueAt(i2);
                                    if (view != null && transition.isValidTarget(view)) {
                                        if (startItemIds.garbage) {
                                            startItemIds.gc();
                                        }
                                        long itemId = startItemIds.keys[i2];
                                        View endView = (View) endValues.itemIdValues.get(itemId, null);
                                        if (endView != null && transition.isValidTarget(endView)) {
                                            CapturedValues startValue = (CapturedValues) unmatchedStart.getOrDefault(view, null);
                                            CapturedValues endValue = (CapturedValues) unmatchedEnd.getOrDefault(endView, null);
                                            if (startValue != null && endValue != null) {
                                                transition.startValuesList.add(startValue);
                                                transition.endValuesList.add(endValue);
                                                unmatchedStart.remove(view);
                                                unmatchedEnd.remove(endView);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // match by view id
                            SparseArray<View> startIds = startValues.idValues;
                            SparseArray<View> endIds = endValues.idValues;
                            int size = startIds.size();
                            for (int i2 = 0; i2 < size; i2++) {
                                View view = startIds.valueAt(i2);
                                if (view != null && transition.isValidTarget(view)) {
                                    View endView = endIds.get(startIds.keyAt(i2));
                                    if (endView != null && transition.isValidTarget(endView)) {
                                        CapturedValues startValue = (CapturedValues) unmatchedStart.getOrDefault(view, null);
                                        CapturedValues endValue = (CapturedValues) unmatchedEnd.getOrDefault(endView, null);
                                        if (startValue != null && endValue != null) {
                                            transition.startValuesList.add(startValue);
                                            transition.endValuesList.add(endValue);
                                            unmatchedStart.remove(view);
                                            unmatchedEnd.remove(endView);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // match by transition name
                        CompactMap startNames = startValues.nameValues;
                        CompactMap endNames = endValues.nameValues;
                        int count = startNames.size;
                        for (int i2 = 0; i2 < count; i2++) {
                            View view = (View) startNames.valueAt(i2);
                            if (view != null && transition.isValidTarget(view)) {
                                View endView = (View) endNames.getOrDefault(startNames.keyAt(i2), null);
                                if (endView != null && transition.isValidTarget(endView)) {
                                    CapturedValues startValue = (CapturedValues) unmatchedStart.getOrDefault(view, null);
                                    CapturedValues endValue = (CapturedValues) unmatchedEnd.getOrDefault(endView, null);
                                    if (startValue != null && endValue != null) {
                                        transition.startValuesList.add(startValue);
                                        transition.endValuesList.add(endValue);
                                        unmatchedStart.remove(view);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // match by view instance
                    int index = unmatchedStart.size;
                    // Iterates backwards because removeAt shifts later entries. Each view is
                    // paired with its own end capture.
                    while (--index >= 0) {
                        View view = (View) unmatchedStart.keyAt(index);
                        if (view != null && transition.isValidTarget(view)) {
                            CapturedValues endValue = (CapturedValues) unmatchedEnd.remove(view);
                            if (endValue != null && transition.isValidTarget(endValue.view)) {
                                CapturedValues startValue = (CapturedValues) unmatchedStart.removeAt(index);
                                transition.startValuesList.add(startValue);
                                transition.endValuesList.add(endValue);
                            }
                        }
                    }
                }
                i++;
            }
            // Leftover start values become disappearing entries with a null end; the leftover end
            // values below become appearing entries with a null start.
            for (int i1 = 0; i1 < unmatchedStart.size; i1++) {
                CapturedValues startValue = (CapturedValues) unmatchedStart.valueAt(i1);
                if (transition.isValidTarget(startValue.view)) {
                    transition.startValuesList.add(startValue);
                    transition.endValuesList.add(null);
                }
            }
            for (int i1 = 0; i1 < unmatchedEnd.size; i1++) {
                CapturedValues endValue = (CapturedValues) unmatchedEnd.valueAt(i1);
                if (transition.isValidTarget(endValue.view)) {
                    transition.endValuesList.add(endValue);
                    transition.startValuesList.add(null);
                }
            }
            // Checks animators already running in the same window. If one animates a view involved
            // in this transition and its own transition says a change is needed, it is cancelled
            // when started, or just dropped from the map when not.
            CompactMap runningAnimators = ViewTransition.getRunningAnimators();
            int animatorCount = runningAnimators.size;
            ViewUtilitiesImpl viewUtilities = ViewUtilities.impl;
            WindowId windowId = sceneRoot.getWindowId();
            // Iterates from the end, so removing from runningAnimators does not skip entries.
            for (int i1 = animatorCount - 1; i1 >= 0; i1--) {
                Animator animator = (Animator) runningAnimators.keyAt(i1);
                if (animator != null) {
                    ViewTransition.AnimationInfo info = (ViewTransition.AnimationInfo) runningAnimators.getOrDefault(animator, null);
                    if (info != null) {
                        View infoView = info.view;
                        if (infoView != null) {
                            WindowIdHolder infoWindowId = info.windowId;
                            if (infoWindowId instanceof PlatformWindowId && ((PlatformWindowId) infoWindowId).windowId.equals(windowId)) {
                                CapturedValues startValue = transition.getTransitionValues(infoView, true);
                                CapturedValues endValue = transition.getMatchedTransitionValues(infoView, true);
                                // Falls back to the end capture directly when neither lookup finds
                                // values for the view.
                                if (startValue == null && endValue == null) {
                                    endValue = transition.endValues.viewValues.getOrDefault(infoView, null);
                                }
                                if ((startValue != null || endValue != null) && info.transition.isTransitionRequired(info.values, endValue)) {
                                    if (!animator.isRunning() && !animator.isStarted()) {
                                        runningAnimators.remove(animator);
                                    } else {
                                        animator.cancel();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Creates animators from the paired lists and starts them; returning true lets this
            // frame draw.
            transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
            transition.runAnimators();
            return true;
        }
    }

}
