/*
 * Positions a barrier during layout. resolveHorizontal links the barrier's start anchor to one
 * anchor of each counted child and to its own run's anchors. applyConstraints then sets that
 * anchor from the smallest or largest child value plus the margin, and resolveVertical copies the
 * result into the element's x or y. The anchor's targets list is shared between the first two
 * steps, so linking must come before constraints are applied.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintWidgetAnchor extends LayoutWidget {
    public ConstraintWidgetAnchor(LayoutElement element) {
        super(element);
    }

    /**
     * Assumes the widget is a BarrierElement and that the start anchor's targets already hold the
     * child anchors linked by resolveHorizontal.
     */
    @Override
    public final void applyConstraints(LayoutDependency dependency) {
        BarrierElement barrier = (BarrierElement) this.widget;
        int i = barrier.barrierType;
        AnchorNode node = this.startAnchor;
        int i2 = 0;
        // The minimum starts at the -1 sentinel and the maximum at 0, so with no targets types 0
        // and 2 resolve to margin - 1 and the other types to margin.
        int i3 = -1;
        for (AnchorNode target : (ArrayList<AnchorNode>) node.targets) {
            int i4 = target.value;
            if (i3 == -1 || i4 < i3) {
                i3 = i4;
            }
            if (i2 < i4) {
                i2 = i4;
            }
        }
        // Types 0 and 2 take the smallest target, the others the largest; targets 10, 40 and 25
        // with margin 5 give 15 for type 0 and 45 for type 1.
        if (i == 0 || i == 2) {
            node.resolve(i3 + barrier.margin);
        } else {
            node.resolve(i2 + barrier.margin);
        }
    }

    /**
     * Makes target depend on the start anchor: the anchor lists it as a dependent and it lists the
     * anchor among its targets.
     */
    public final void addDependency(AnchorNode target) {
        AnchorNode node = this.startAnchor;
        node.dependents.add(target);
        target.targets.add(node);
    }

    @Override
    public final boolean isResolved() {
        return false;
    }

    @Override
    public final void resetResolution() {
        this.container = null;
        this.startAnchor.clear();
    }

    /**
     * Links rather than positions: barrier types 0 to 3 give the start anchor type 4 to 7 and take
     * as targets each child's horizontal start, horizontal end, vertical start or vertical end
     * anchor; children with visibility 8 are skipped unless gone widgets are allowed.
     */
    @Override
    public final void resolveHorizontal() {
        LayoutElement element = this.widget;
        if (element instanceof BarrierElement) {
            AnchorNode node = this.startAnchor;
            node.delegated = true;
            BarrierElement barrier = (BarrierElement) element;
            int i = barrier.barrierType;
            boolean z = barrier.allowsGoneWidgets;
            ArrayList targets = node.targets;
            LayoutWidget run;
            int i2 = 0;
            if (i != 0) {
                if (i == 1) {
                    node.type = 5;
                    while (i2 < barrier.widgetCount) {
                        LayoutElement child = barrier.widgets[i2];
                        // 8 marks a gone widget
                        if (z || child.visibility != 8) {
                            AnchorNode childNode = child.horizontalRun.endAnchor;
                            childNode.dependents.add(node);
                            targets.add(childNode);
                        }
                        i2++;
                    }
                    // The barrier's own start and end anchors then depend on the computed
                    // position, on the same axis as the children.
                    addDependency(this.widget.horizontalRun.startAnchor);
                    run = this.widget.horizontalRun;
                } else if (i == 2) {
                    node.type = 6;
                    while (i2 < barrier.widgetCount) {
                        LayoutElement child = barrier.widgets[i2];
                        if (z || child.visibility != 8) {
                            AnchorNode childNode = child.verticalRun.startAnchor;
                            childNode.dependents.add(node);
                            targets.add(childNode);
                        }
                        i2++;
                    }
                    addDependency(this.widget.verticalRun.startAnchor);
                    run = this.widget.verticalRun;
                } else if (i == 3) {
                    node.type = 7;
                    while (i2 < barrier.widgetCount) {
                        LayoutElement child = barrier.widgets[i2];
                        if (z || child.visibility != 8) {
                            AnchorNode childNode = child.verticalRun.endAnchor;
                            childNode.dependents.add(node);
                            targets.add(childNode);
                        }
                        i2++;
                    }
                    addDependency(this.widget.verticalRun.startAnchor);
                    run = this.widget.verticalRun;
                } else {
                    // Any other barrier type leaves the anchor delegated but with no links.
                    return;
                }
                addDependency(run.endAnchor);
                return;
            }
            node.type = 4;
            while (i2 < barrier.widgetCount) {
                LayoutElement child = barrier.widgets[i2];
                if (z || child.visibility != 8) {
                    AnchorNode childNode = child.horizontalRun.startAnchor;
                    childNode.dependents.add(node);
                    targets.add(childNode);
                }
                i2++;
            }
            addDependency(this.widget.horizontalRun.startAnchor);
            run = this.widget.horizontalRun;
            addDependency(run.endAnchor);
        }
    }

    /**
     * Copies the resolved value into x for types 0 and 1 and into y otherwise.
     */
    @Override
    public final void resolveVertical() {
        LayoutElement element = this.widget;
        if (element instanceof BarrierElement) {
            int i = ((BarrierElement) element).barrierType;
            AnchorNode node = this.startAnchor;
            if (i == 0 || i == 1) {
                element.x = node.value;
            } else {
                element.y = node.value;
            }
        }
    }
}
