/*
 * Adapts fragment-style transition calls onto Transition and TransitionSet objects that are passed
 * as plain Object. Target handling is recursive: addTargets and replaceTargetsRecursive walk
 * nested TransitionSets and change only leaf transitions with no target ids. The set-level methods
 * first rewrite the root set's targetViews list and then recurse. The merge methods build new
 * TransitionSets, and the listener methods register callbacks that swap shared-element targets
 * when a transition starts and restore view visibility when it ends.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressLint("RestrictedApi")
public class TransitionSupport extends TransitionImplBase {
    /**
     * Leaves a null transition alone. For a set it recurses into each child. For a leaf it adds
     * every given view only if the leaf has no target ids and no target views, so explicitly
     * targeted transitions keep their own targets.
     */
    @Override
    public void addTargets(Object obj, ArrayList<View> arrayList) {
        int size;
        int i = 0;
        Transition transition = (Transition) obj;
        if (transition == null) {
            return;
        }
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int size2 = transitionSet.transitions.size();
            while (i < size2) {
                // The index is rechecked against the live child list, and null is passed for
                // out-of-range children, which the null check then ignores.
                addTargets((i < 0 || i >= transitionSet.transitions.size()) ? null : transitionSet.transitions.get(i), arrayList);
                i++;
            }
            return;
        }
        if (TransitionImplBase.isNullOrEmpty(transition.targetIds) && TransitionImplBase.isNullOrEmpty(null) && TransitionImplBase.isNullOrEmpty(null) && TransitionImplBase.isNullOrEmpty(transition.targetViews)) {
            size = arrayList.size();
            while (i < size) {
                transition.addTarget(arrayList.get(i));
                i++;
            }
        }
    }

    /**
     * Rebuilds the set's targetViews from every view collected under each given view, plus the
     * extra view. It also appends that view to the caller's list, then pushes the list into
     * untargeted leaves via addTargets.
     */
    @Override
    public void addTransitionTarget(Object obj, View view, ArrayList<View> arrayList) {
        TransitionSet transitionSet = (TransitionSet) obj;
        ArrayList<View> list = transitionSet.targetViews;
        list.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TransitionImplBase.collectViews(arrayList.get(i), list);
        }
        list.add(view);
        arrayList.add(view);
        addTargets(transitionSet, arrayList);
    }

    /**
     * Replaces the root set's targetViews with the new list, then lets leaves whose targets
     * exactly match the old list switch over.
     */
    @Override
    public void replaceTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        TransitionSet transitionSet = (TransitionSet) obj;
        if (transitionSet != null) {
            ArrayList<View> list = transitionSet.targetViews;
            list.clear();
            list.addAll(arrayList2);
            replaceTargetsRecursive(transitionSet, arrayList, arrayList2);
        }
    }

    /**
     * A leaf is changed only when it has no target ids and its targetViews hold exactly the old
     * views. For example, old [A,B] against targets [B,A] matches, so the new views are added and
     * A and B are removed.
     */
    public final void replaceTargetsRecursive(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        Transition transition = (Transition) obj;
        int i = 0;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int size = transitionSet.transitions.size();
            while (i < size) {
                replaceTargetsRecursive((i < 0 || i >= transitionSet.transitions.size()) ? null : transitionSet.transitions.get(i), arrayList, arrayList2);
                i++;
            }
            return;
        }
        if (!(TransitionImplBase.isNullOrEmpty(transition.targetIds) && TransitionImplBase.isNullOrEmpty(null) && TransitionImplBase.isNullOrEmpty(null))) {
            return;
        }
        ArrayList<View> list = transition.targetViews;
        if (list.size() == arrayList.size() && list.containsAll(arrayList)) {
            // A null replacement list adds nothing, so the call only strips the old views; the
            // shared-element listener passes null this way.
            int size2 = arrayList2 == null ? 0 : arrayList2.size();
            for (int i2 = 0; i2 < size2; i2++) {
                transition.addTarget(arrayList2.get(i2));
            }
            for (int size3 = arrayList.size() - 1; size3 >= 0; size3--) {
                transition.removeTarget(arrayList.get(size3));
            }
        }
    }

    @Override
    public void addTargetView(View view, Object obj) {
        if (obj != null) {
            ((Transition) obj).addTarget(view);
        }
    }

    @Override
    public void beginTransition(ViewGroup viewGroup, Object obj) {
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) obj);
    }

    @Override
    public boolean isTransition(Object obj) {
        return obj instanceof Transition;
    }

    @Override
    public Object cloneTransition(Object obj) {
        if (obj != null) {
            return ((Transition) obj).clone();
        }
        return null;
    }

    /**
     * Combines the first two transitions into a set with ordering 1 when both exist, otherwise
     * keeps whichever is non-null. It then wraps that result and the third in a new set, and
     * returns null only when all three are null.
     */
    @Override
    public Object mergeTransitions(Object obj, Object obj2, Object obj3) {
        Transition transition = (Transition) obj;
        Transition transition2 = (Transition) obj2;
        Transition transition3 = (Transition) obj3;
        if (transition != null && transition2 != null) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(transition);
            transitionSet.addTransition(transition2);
            transitionSet.setOrdering(1);
            transition = transitionSet;
        } else if (transition == null) {
            if (transition2 != null) {
                transition = transition2;
            } else {
                transition = null;
            }
        }
        if (transition3 == null) {
            return transition;
        }
        TransitionSet transitionSet2 = new TransitionSet();
        if (transition != null) {
            transitionSet2.addTransition(transition);
        }
        transitionSet2.addTransition(transition3);
        return transitionSet2;
    }

    /**
     * Always returns a new set holding each non-null argument, even when that set ends up empty.
     */
    @Override
    public Object mergeTogether(Object obj, Object obj2, Object obj3) {
        TransitionSet transitionSet = new TransitionSet();
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        if (obj2 != null) {
            transitionSet.addTransition((Transition) obj2);
        }
        if (obj3 != null) {
            transitionSet.addTransition((Transition) obj3);
        }
        return transitionSet;
    }

    @Override
    public void setEnterListener(Object obj, View view, ArrayList<View> arrayList) {
        ((Transition) obj).addListener(new Transition.TransitionListener() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onPause() {
            }

            @Override
            public final void onResume() {
            }

            // Detaches itself, then hides view (8 is View.GONE) and makes each listed view visible
            // (0 is View.VISIBLE), so the end handling runs once.
            @Override
            public final void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                view.setVisibility(8);
                ArrayList list = arrayList;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((View) list.get(i)).setVisibility(0);
                }
            }

            @Override
            public final void onTransitionStart(Transition transition) {
                // Removing and then re-adding the listener keeps it registered for
                // onTransitionEnd.
                transition.removeListener(this);
                transition.addListener(this);
            }
        });
    }

    /**
     * When the outer transition starts, each non-null transition strips its matching list of views
     * through replaceTargetsRecursive with no replacement; the listener removes itself at the end.
     */
    @Override
    public void setSharedElementListeners(Object obj, final Object obj2, final ArrayList<View> arrayList, final Object obj3, final ArrayList<View> arrayList2, final Object obj4, final ArrayList<View> arrayList3) {
        ((Transition) obj).addListener(new NoOpListener() {
            @Override
            public final void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
            }

            @Override
            public final void onTransitionStart(Transition transition) {
                TransitionSupport transitionSupport = TransitionSupport.this;
                Object obj5 = obj2;
                if (obj5 != null) {
                    transitionSupport.replaceTargetsRecursive(obj5, arrayList, null);
                }
                Object obj6 = obj3;
                if (obj6 != null) {
                    transitionSupport.replaceTargetsRecursive(obj6, arrayList2, null);
                }
                Object obj7 = obj4;
                if (obj7 != null) {
                    transitionSupport.replaceTargetsRecursive(obj7, arrayList3, null);
                }
            }
        });
    }

    /**
     * Does nothing for a null view. Otherwise it measures the view's screen bounds and sets an
     * EmptyObserver as the epicenter callback.
     */
    @Override
    public void setEpicenterFromView(Object obj, View view) {
        if (view != null) {
            Transition transition = (Transition) obj;
            TransitionImplBase.getBoundsOnScreen(view, new Rect());
            transition.setEpicenterCallback(new EmptyObserver());
        }
    }

    @Override
    public void setEpicenterRect(Object obj, Rect rect) {
        if (obj != null) {
            ((Transition) obj).setEpicenterCallback(new Transition.EpicenterCallback() {
            });
        }
    }

    /**
     * Cancelling the signal runs CancelTransitionAction on this transition, and the runnable is
     * attached through a RunnableTransitionListener.
     */
    @Override
    public void setCancellationSignal(Object obj, CancellationSignal cancellationSignal, Runnable runnable) {
        Transition transition = (Transition) obj;
        cancellationSignal.setOnCancelListener(new CancelTransitionAction(transition));
        transition.addListener(new RunnableTransitionListener(runnable));
    }

    /**
     * Null stays null; any transition is wrapped in a new single-child set.
     */
    @Override
    public Object wrapInSet(Object obj) {
        if (obj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) obj);
        return transitionSet;
    }
}
