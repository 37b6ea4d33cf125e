/*
 * Holds a growable array of child widgets that can be added, cleared, copied through a widget map,
 * and gathered into a dependency group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ContainerNode extends Widget implements WidgetHelper {

    /**
     * Only the first widgetCount slots are in use; the array starts with 4 slots and doubles when
     * full.
     */
    public Widget[] widgets = new Widget[4];

    public int widgetCount = 0;

    /**
     * Adds every child to the group first, skipping ones already there, and only then walks each
     * child's dependents into list.
     */
    public final void collectChildren(int mode, DependencyGroup group, ArrayList list) {
        for (int index = 0; index < this.widgetCount; index++) {
            Widget node = this.widgets[index];
            ArrayList<Widget> groupWidgets = group.widgets;
            if (!groupWidgets.contains(node)) {
                groupWidgets.add(node);
            }
        }
        for (int index = 0; index < this.widgetCount; index++) {
            DependencyFinder.collectDependents(this.widgets[index], mode, list, group);
        }
    }

    @Override
    public final void addChild(Widget widget) {
        // Self and null are ignored; duplicates are not checked. Example: with all 4 slots full,
        // adding a fifth widget grows the array to 8.
        if (widget != this && widget != null) {
            int length = this.widgetCount + 1;
            Widget[] widgetArr = this.widgets;
            if (length > widgetArr.length) {
                this.widgets = Arrays.copyOf(widgetArr, widgetArr.length * 2);
            }
            Widget[] widgetArr2 = this.widgets;
            int count = this.widgetCount;
            widgetArr2[count] = widget;
            this.widgetCount = count + 1;
        }
    }

    @Override
    public final void clearChildren() {
        this.widgetCount = 0;
        // The slots are nulled as well, so removed widgets are no longer referenced.
        Arrays.fill(this.widgets, null);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void copyFrom(Widget src, HashMap<Widget, Widget> map) {
        super.copyFrom(src, map);
        ContainerNode containerNode = (ContainerNode) src;
        this.widgetCount = 0;
        int count = containerNode.widgetCount;
        for (int index = 0; index < count; index++) {
            addChild(map.get(containerNode.widgets[index]));
        }
    }
}
