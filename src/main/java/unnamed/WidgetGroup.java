/*
 * Groups constraint-layout widgets along one orientation for sizing. Each group gets a unique id
 * from a static counter. mergeInto copies this group's widgets into another group and tags them
 * with its id. resolveGroup then follows the recorded mergedId within a list of groups.
 * computeSize loads the shared parent container and the group's widgets into a LinearSystem,
 * solves it, and returns the container's extent on the requested axis.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetGroup {

    /**
     * Goes up by one for each group created, so ids start at 0 and are never repeated.
     */
    public static int idCounter;
    public final ArrayList<Widget> widgets = new ArrayList<>();
    public int id = -1;
    public int orientation;
    public ArrayList<Snapshot> snapshots = null;
    /**
     * Stays -1 until mergeInto runs, then holds the id of the group this one merged into.
     */
    public int mergedId = -1;

    public final class Snapshot {
        /**
         * Built right after a solve, so the anchor values read here come from that solution.
         */
        public Snapshot(Widget widget, LinearSystem system) {
            new WeakReference<>(widget);
            Anchor left = widget.left;
            system.getClass();
            LinearSystem.anchorValue(left);
            LinearSystem.anchorValue(widget.top);
            LinearSystem.anchorValue(widget.right);
            LinearSystem.anchorValue(widget.bottom);
            LinearSystem.anchorValue(widget.baseline);
        }
    }

    @Override
    public final String toString() {
        StringBuilder orientationStr = new StringBuilder();
        int orientation = this.orientation;
        // Orientation 0, 1 and 2 give Horizontal, Vertical and Both; any other value gives
        // Unknown. Example: a vertical group with id 3 holding widgets a and b prints "Vertical
        // [3] < a b >".
        String orientationName = orientation == 0 ? "Horizontal" : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown";
        orientationStr.append(orientationName);
        orientationStr.append(" [");
        orientationStr.append(this.id);
        orientationStr.append("] <");
        StringBuilder result = new StringBuilder(orientationStr.toString());
        Iterator<Widget> iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            Widget widget = iterator.next();
            StringBuilder widgetStr = new StringBuilder();
            widgetStr.append(" ");
            widgetStr.append(widget.debugName);
            result.append(widgetStr.toString());
        }
        result.append(" >");
        return result.toString();
    }

    public final void resolveGroup(ArrayList<WidgetGroup> groups) {
        int widgetCount = this.widgets.size();
        int currentId = this.mergedId;
        // Only a merged, non-empty group repeats its merge. It goes into every group in the list
        // whose id equals mergedId, and uses this group's own orientation.
        if (currentId != -1 && widgetCount > 0) {
            for (int i = 0; i < groups.size(); i++) {
                WidgetGroup group = groups.get(i);
                int targetId = this.mergedId;
                if (targetId == group.id) {
                    int toOrientation = this.orientation;
                    mergeInto(toOrientation, group);
                }
            }
        }
        // Empty groups are removed from the caller's list.
        if (widgetCount == 0) {
            groups.remove(this);
        }
    }

    public final void mergeInto(int orientation, WidgetGroup group) {
        Iterator<Widget> iterator = this.widgets.iterator();
        int indexInGroup = group.id;
        while (iterator.hasNext()) {
            Widget widget = iterator.next();
            // Each widget is added to the target only once. The widgets also stay in this group's
            // own list.
            if (!group.widgets.contains(widget)) {
                group.widgets.add(widget);
            }
            // Orientation 0 sets the horizontal group id, and any other value sets the vertical
            // one.
            if (orientation == 0) {
                widget.horizontalGroupId = indexInGroup;
            } else {
                widget.verticalGroupId = indexInGroup;
            }
        }
        this.mergedId = indexInGroup;
    }

    public WidgetGroup(int orientation) {
        this.id = idCounter++;
        this.orientation = orientation;
    }

    public final int computeSize(LinearSystem system, int orientation) {
        ArrayList<Widget> widgetList = this.widgets;
        int widgetCount = widgetList.size();
        // An empty group has size 0 and never touches the solver.
        if (widgetCount == 0) {
            return 0;
        }
        // The first widget's parent is taken as the container for the whole group, so this assumes
        // every widget shares that parent.
        Container container = (Container) widgetList.get(0).parent;
        system.reset();
        container.addToSolver(system, false);

        for (int j = 0; j < widgetList.size(); j++) {
            Widget widget = widgetList.get(j);
            widget.addToSolver(system, false);
        }
        // Chains are solved only when the container has a wrap value above 0 on the axis being
        // measured.
        if (orientation == 0) {
            int hw = container.horizontalWrap;
            if (hw > 0) {
                ChainSolver.solveChain(container, system, widgetList, 0);
            }
        }
        if (orientation == 1) {
            int vw = container.verticalWrap;
            if (vw > 0) {
                ChainSolver.solveChain(container, system, widgetList, 1);
            }
        }
        // A failed solve is printed and ignored. The snapshots and size below still read whatever
        // values the solver holds.
        try {
            system.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.snapshots = new ArrayList<>();
        for (int k = 0; k < widgetList.size(); k++) {
            Widget widget = widgetList.get(k);
            Snapshot snapshot = new Snapshot(widget, system);
            this.snapshots.add(snapshot);
        }
        int start;
        int end;
        if (orientation == 0) {
            start = LinearSystem.anchorValue(container.left);
            end = LinearSystem.anchorValue(container.right);
        } else {
            start = LinearSystem.anchorValue(container.top);
            end = LinearSystem.anchorValue(container.bottom);
        }
        // Resets the solver after the reads, so the next user starts from an empty system.
        system.reset();
        // Example: a horizontal container with left at 0 and right at 320 gives 320.
        int size = end - start;
        return size;
    }
}
