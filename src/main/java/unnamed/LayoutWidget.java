/*
 * Solves one axis of a widget's layout as nodes in a dependency graph: a size node plus start and
 * end points that the connect methods link to other runs. resolveAnchors finds the points that two
 * constraint anchors target and, once both have values, sizes this run by matchMode and then
 * places start and end. Subclasses resolve and reset each axis.
 */
package unnamed;

public abstract class LayoutWidget implements UpdateListener {

    public DependencyPathSolver container;
    public int padding;

    public WidgetNode.SizeBehaviour dimensionBehaviour;
    public boolean hasUpdated;
    public int priority;
    public final SizeDependency resolvedDimension;
    /**
     * Chooses how a MATCH_CONSTRAINT size is found: 0 fills the anchor space, 1 caps the clamped
     * wrap size by that space, 2 takes a share of the parent, 3 follows the other axis by ratio.
     */
    public int matchMode;

    public final DependencyPoint startAnchor;
    public final DependencyPoint endAnchor;
    
    public WidgetNode widget;

    @Override
    public void onUpdate(UpdateListener dependency) {}

    public abstract void resolveHorizontal();

    public abstract void resolveVertical();

    public abstract boolean isResolved();

    /**
     * Gives 0 while unresolved, so an unresolved run reads the same as a run resolved to 0.
     */
    public long getResolvedSize() {
        return this.resolvedDimension.resolved ? this.resolvedDimension.value : 0L;
    }

    public abstract void resetResolution();

    public LayoutWidget(WidgetNode widget) {
        this.resolvedDimension = new SizeDependency(this);
        this.padding = 0;
        this.hasUpdated = false;

        this.startAnchor = new DependencyPoint(this);
        this.endAnchor = new DependencyPoint(this);

        this.priority = 1;
        this.widget = widget;
    }

    /**
     * target1 lists target2 as a target and stores the third argument as its margin; target2 lists
     * target1 as a dependent.
     */
    public static void connectAnchors(DependencyPoint target1, DependencyPoint target2, int type) {
        target1.targets.add(target2);
        target1.margin = type;
        target2.dependents.add(target1);
    }

    /**
     * Orientation 0 uses the width limits and any other value the height limits. With a positive
     * max the result is min(max, size) and min is not applied; otherwise it is max(min, size). For
     * example, min 50 with no max turns 30 into 50, while max 100 turns 150 into 100.
     */
    public final int clampDimension(int size, int orientation) {
        int maxDimension;
        int result;
        if (orientation == 0) {
            WidgetNode owner = this.widget;
            maxDimension = owner.maxWidth;
            owner = this.widget;
            int dimension = Math.max(owner.minWidth, size);
            result = dimension;
            if (maxDimension > 0) {
                result = Math.min(maxDimension, size);
            }
            if (result != size) {
                return result;
            }
            return size;
        }else {
            WidgetNode owner = this.widget;
            maxDimension = owner.maxHeight;
            owner = this.widget;
            int dimension = Math.max(owner.minHeight, size);

            result = dimension;
            if (maxDimension > 0) {
                result = Math.min(maxDimension, size);
            }
            if(result != size){
                return result;
            }
            return size;
        }
    }

    /**
     * fromAnchor targets toAnchor and this run's own size, and keeps margin as its multiplier and
     * dimension as its size source. It becomes a dependent of both toAnchor and dimension.
     */
    public final void addAnchorConnection(DependencyPoint fromAnchor, DependencyPoint toAnchor,
                                          int margin, SizeDependency dimension) {

        fromAnchor.targets.add(toAnchor);
        fromAnchor.targets.add(this.resolvedDimension);
        
        fromAnchor.multiplier = margin;
        fromAnchor.sizeSource = dimension;
        
        toAnchor.dependents.add(fromAnchor);
        dimension.dependents.add(fromAnchor);
    }

    /**
     * Precondition: both anchors have targets. Margins move the space inward: points 0 and 200
     * with margins 8 give startVal 8, endVal 192 and a space of 184.
     */
    public final void resolveAnchors(AnchorPoint constraintAnchor1, AnchorPoint constraintAnchor2,
            int orientation) {
        DependencyPoint start = findTargetAnchor(constraintAnchor1);
        DependencyPoint end = findTargetAnchor(constraintAnchor2);

        if (start.resolved && end.resolved) {
            int startVal = start.value + constraintAnchor1.getMargin();
            int endVal = end.value - constraintAnchor2.getMargin();

            int contentSpace = endVal - startVal;
            SizeDependency dim = this.resolvedDimension;
            // The size is computed once and only for MATCH_CONSTRAINT; any size already resolved
            // is used as is for placing.
            if (!dim.resolved && this.dimensionBehaviour == WidgetNode.SizeBehaviour.MATCH_CONSTRAINT) {
                int matchMode = this.matchMode;
                if (matchMode == 0) {
                    dim.resolve(clampDimension(contentSpace, orientation));
                }else if(matchMode == 1){
                    // For example, a wrap size of 300 with no limits in a space of 184 gives 184.
                    dim.resolve(Math.min(clampDimension(dim.wrapValue, orientation), contentSpace));
                }else if(matchMode == 2) {
                    WidgetNode parent = this.widget.parent;
                    if (parent != null) {
                        DependencyPoint parentSize = (orientation == 0 ? parent.horizontalRun
                                : parent.verticalRun).resolvedDimension;
                        if (parentSize.resolved) {
                            float ratio = orientation == 0
                                    ? this.widget.percentWidth : this.widget.percentHeight;
                            // Rounds to the nearest value: a parent of 401 at 0.5 gives 201 before
                            // clamping. With no parent, or a parent of unknown size, nothing is
                            // sized or placed.
                            int resolvedSize = (int) (parentSize.value * ratio + 0.5f);
                            dim.resolve(clampDimension(resolvedSize, orientation));
                        }
                    }
                } else if(matchMode == 3) {
                    WidgetNode owner = this.widget;
                    LayoutWidget horizontal = owner.horizontalRun;
                    // Skip when both directions depend on the ratio of each other.
                    if (!(horizontal.dimensionBehaviour == WidgetNode.SizeBehaviour.MATCH_CONSTRAINT
                            && horizontal.matchMode == 3
                            && owner.verticalRun.dimensionBehaviour == WidgetNode.SizeBehaviour.MATCH_CONSTRAINT
                            && owner.verticalRun.matchMode == 3)) {
                        DependencyPoint otherSize = (orientation == 0 ? owner.verticalRun : horizontal).resolvedDimension;
                        if (otherSize.resolved) {
                            float ratio = owner.dimensionRatio;
                            // Width is ratio times height, and height is width divided by ratio.
                            // With ratio 2.0, a height of 100 gives a width of 200.
                            int resolvedSize = orientation == 1
                                    ? (int) (otherSize.value / ratio + 0.5f) :
                                    (int) (ratio * otherSize.value + 0.5f);
                            dim.resolve(resolvedSize);
                        }
                    }
                }
            }
            if (dim.resolved) {
                if (dim.value == contentSpace) {
                    this.startAnchor.resolve(startVal);
                    this.endAnchor.resolve(endVal);
                } else {
                    float p;
                    if (orientation == 0) {
                        p = this.widget.horizontalBias;
                    }else {

                        p = this.widget.verticalBias;
                    }
                    // Both anchors target one point, so the run is centred on it: point 100 with
                    // size 40 gives (0-40)*0.5+100.5 = 80.5, so start 80 and end 120.
                    if (start == end) {
                        startVal = start.value;
                        endVal = end.value;
                        p = 0.5f;
                    }
                    // Bias splits the leftover space: a space of 184, size 100, bias 0.5 and
                    // startVal 8 give 84*0.5+8.5 = 50.5, so start 50 and end 150.
                    int value = (int) (((endVal - startVal) - dim.value) * p + (startVal + 0.5f));
                    this.startAnchor.resolve(value);
                    this.endAnchor.resolve(this.startAnchor.value + dim.value);
                }
            }
        }
    }
    /**
     * Maps the target's type ordinal to a point on its widget: 1 and 3 give the horizontal start
     * and end, 2 and 4 the vertical start and end, and 5 the baseline. Any other ordinal, or no
     * target, gives null.
     */
    public static DependencyPoint findTargetAnchor(AnchorPoint anchor) {
        DependencyPoint targetBegin = null;
        AnchorPoint anchor2 = anchor.target;
        if (anchor2 == null) {
            return null;
        } else {
            int ordinal = anchor2.type.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    targetBegin = anchor2.owner.verticalRun.startAnchor;
                } else if (ordinal == 3) {
                    targetBegin = anchor2.owner.horizontalRun.endAnchor;
                } else if (ordinal != 4) {
                    if (ordinal == 5) {
                        targetBegin = anchor2.owner.verticalRun.baseline;
                    }
                } else {
                    targetBegin = anchor2.owner.verticalRun.endAnchor;
                }
            } else {
                targetBegin = anchor2.owner.horizontalRun.startAnchor;
            }

            return targetBegin;
        }
    }

    /**
     * The run comes from the orientation argument, not from the anchor type. Ordinals 1 and 2 give
     * the start, 3 and 4 the end, and others give null, so ordinal 2 with orientation 0 gives the
     * horizontal start.
     */
    public static DependencyPoint findOrientedAnchor(AnchorPoint anchor, int orientation) {
        DependencyPoint orientedTarget = null;
        AnchorPoint anchor2 = anchor.target;
        if (anchor2 == null) {
            return null;
        }else {
            WidgetNode owner = anchor2.owner;

            LayoutWidget run = orientation == 0 ? owner.horizontalRun : owner.verticalRun;

            int ordinal = anchor2.type.ordinal();
            if(ordinal == 1 || ordinal == 2) {
                orientedTarget = run.startAnchor;
            }else if(ordinal == 3 || ordinal == 4) {
                orientedTarget = run.endAnchor;
            }
            return orientedTarget;
        }
    }
}
