/*
 * Bounds how far a position can spread through linked layout nodes: both methods walk node links
 * recursively, adding each linked node's margin, and return the smallest or largest position
 * reached.
 */
package unnamed;

import java.util.ArrayList;

public final class DependencyPathSolver {
    public LayoutWidget root;
    public final ArrayList<LayoutWidget> nodes;

    public DependencyPathSolver(LayoutWidget root) {
        this.root = null;
        this.nodes = new ArrayList<>();
        this.root = root;
    }

    /**
     * Returns the minimum of position and every position reached through links to other widgets'
     * nodes, each offset by that node's margin; helper widgets stop the walk at once.
     */
    public static long minPosition(LayoutNode node, long position) {
        LayoutWidget widget = node.widget;
        if (widget instanceof HelperWidget) {
            return position;
        }
        long result = position;
        ArrayList links = node.links;
        int size = links.size();
        for (int i = 0; i < size; i++) {
            NodeLink link = (NodeLink) links.get(i);
            if (link instanceof LayoutNode) {
                LayoutNode other = (LayoutNode) link;
                if (other.widget != widget) {
                    result = Math.min(result, minPosition(other, other.margin + position));
                }
            }
        }
        // From a widget's end node the walk also jumps back to its start, shifted by the wrap
        // size; e.g. position 100, wrap size 40 and start margin 8 recurse from 60 and add 52 as a
        // candidate.
        if (node == widget.end) {
            long wrapSize = widget.getWrapSize();
            LayoutNode start = widget.start;
            long shifted = position - wrapSize;
            return Math.min(Math.min(result, minPosition(start, shifted)), shifted - start.margin);
        }
        return result;
    }

    public static long maxPosition(LayoutNode node, long position) {
        LayoutWidget widget = node.widget;
        if (widget instanceof HelperWidget) {
            return position;
        }
        long result = position;
        ArrayList links = node.links;
        int size = links.size();
        for (int i = 0; i < size; i++) {
            NodeLink link = (NodeLink) links.get(i);
            if (link instanceof LayoutNode) {
                LayoutNode other = (LayoutNode) link;
                if (other.widget != widget) {
                    result = Math.max(result, maxPosition(other, other.margin + position));
                }
            }
        }
        // Mirror of the end-node case: from the start node it adds the wrap size and subtracts the
        // end node's margin, so 100 with wrap 40 and margin 8 recurses from 140 and yields 132.
        if (node == widget.start) {
            long wrapSize = widget.getWrapSize();
            LayoutNode end = widget.end;
            long shifted = position + wrapSize;
            return Math.max(Math.max(result, maxPosition(end, shifted)), shifted - end.margin);
        }
        return result;
    }
}
