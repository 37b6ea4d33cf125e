/*
 * Reads an XML resource of State, Variant and ConstraintSet elements in a single pull-parser pass.
 * Each State is stored by its id. Each Variant attaches to the most recent State. Each
 * ConstraintSet element with an id is loaded and stored by that id. A State or Variant that points
 * at a layout gets a ConstraintSet cloned from that inflated layout. Variant.matches tests a width
 * and height against the variant's optional bounds. currentStateId and defaultStateId start at -1,
 * and no code here changes them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class ConstraintSetLoader {
    public int currentStateId;
    public int defaultStateId;
    public final ConstraintLayout constraintLayout;
    /**
     * Keyed by the resolved id of each ConstraintSet element; a later element with the same id
     * replaces the earlier one.
     */
    public final SparseArray<ConstraintSet> constraintSets;
    public final SparseArray<State> states;

    public static final class State {
        public int defaultLayoutId;
        public int stateId;
        public ConstraintSet constraintSet = null;
        public final ArrayList<Variant> variants = new ArrayList<>();

        public State(Context context, XmlResourceParser xmlParser) {
            this.defaultLayoutId = -1;
            // Attribute indices are positions in UserManager.STATE_ATTRS: index 0 is read as the
            // state id and index 1 as the default layout.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), UserManager.STATE_ATTRS);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 0) {
                    this.stateId = obtainStyledAttributes.getResourceId(index, this.stateId);
                } else if (index == 1) {
                    this.defaultLayoutId = obtainStyledAttributes.getResourceId(index, this.defaultLayoutId);
                    int resourceId = this.defaultLayoutId;
                    String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                    context.getResources().getResourceName(resourceId);
                    // A ConstraintSet is built only for resources of type "layout". The inflated
                    // root is cast to ConstraintLayout, so any other root type throws
                    // ClassCastException.
                    if ("layout".equals(resourceTypeName)) {
                        ConstraintSet set = new ConstraintSet();
                        this.constraintSet = set;
                        set.clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                    }
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    public static final class Variant {
        public float maxHeight;
        public float maxWidth;
        public float minHeight;
        public float minWidth;
        public int layoutId = -1;
        public ConstraintSet constraintSet = null;

        public Variant(Context context, XmlResourceParser xmlParser) {
            // NaN marks a bound as absent, and matches treats an absent bound as unlimited.
            this.minWidth = Float.NaN;
            this.minHeight = Float.NaN;
            this.maxWidth = Float.NaN;
            this.maxHeight = Float.NaN;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), UserManager.VARIANT_ATTRS);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Indices follow UserManager.VARIANT_ATTRS: 0 layout, 1 max height, 2 min height,
                // 3 max width, 4 min width. TypedArray.getDimension returns these in pixels.
                if (index == 0) {
                    int resourceId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                    this.layoutId = resourceId;
                    String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                    context.getResources().getResourceName(resourceId);
                    if ("layout".equals(resourceTypeName)) {
                        ConstraintSet set = new ConstraintSet();
                        this.constraintSet = set;
                        set.clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                    }
                } else if (index == 1) {
                    this.maxHeight = obtainStyledAttributes.getDimension(index, this.maxHeight);
                } else if (index == 2) {
                    this.minHeight = obtainStyledAttributes.getDimension(index, this.minHeight);
                } else if (index == 3) {
                    this.maxWidth = obtainStyledAttributes.getDimension(index, this.maxWidth);
                } else if (index == 4) {
                    this.minWidth = obtainStyledAttributes.getDimension(index, this.minWidth);
                }
            }
            obtainStyledAttributes.recycle();
        }

        /**
         * f is checked against the width bounds and f2 against the height bounds, and all bounds
         * are inclusive. Example: minWidth 600 with f 500 returns false. With f 700, maxHeight 400
         * and f2 400, it returns true, but f2 450 returns false.
         */
        public final boolean matches(float f, float f2) {
            if (!Float.isNaN(this.minWidth) && f < this.minWidth) {
                return false;
            }
            if (!Float.isNaN(this.minHeight) && f2 < this.minHeight) {
                return false;
            }
            if (Float.isNaN(this.maxWidth) || !(f > this.maxWidth)) {
                return Float.isNaN(this.maxHeight) || !(f2 > this.maxHeight);
            }
            return false;
        }
    }

    public ConstraintSetLoader(Context context, ConstraintLayout constraintLayout, int constraintLayoutXmlId) {
        SparseArray<State> sparseArray = new SparseArray<>();
        this.states = sparseArray;
        this.constraintSets = new SparseArray<>();
        this.currentStateId = -1;
        this.defaultStateId = -1;
        this.constraintLayout = constraintLayout;
        XmlResourceParser xml = context.getResources().getXml(constraintLayoutXmlId);
        try {
            int eventType = xml.getEventType();
            State state = null;
            // Event codes follow XmlPullParser: 0 is document start, 1 is document end (which
            // stops the loop) and 2 is a start tag. End tags are skipped, so nesting is not
            // tracked.
            while (eventType != 1) {
                if (eventType == 0) {
                    xml.getName();
                } else if (eventType == 2) {
                    String name = xml.getName();
                    int builtState = -1;
                    switch (name) {
                        case "StateSet":
                            builtState = 0;
                            break;
                        case "ConstraintSet":
                            builtState = 1;
                            break;
                        case "layoutDescription":
                            builtState = 2;
                            break;
                        case "State":
                            builtState = 3;
                            break;
                        case "Variant":
                            builtState = 4;
                            break;
                    }
                    // StateSet and layoutDescription tags do nothing. A Variant seen before any
                    // State is parsed and then dropped. A State whose id is already stored
                    // replaces the earlier one.
                    if (builtState != 3) {
                        if (builtState != 4) {
                            if (builtState == 1) {
                                parseConstraintSet(context, xml);
                            }
                        } else {
                            Variant variant = new Variant(context, xml);
                            if (state != null) {
                                state.variants.add(variant);
                            }
                        }
                    } else {
                        State state2 = new State(context, xml);
                        sparseArray.put(state2.stateId, state2);
                        state = state2;
                    }
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Only the first "id" attribute counts. If the element has none, the new set is discarded and
     * nothing is stored.
     */
    public final void parseConstraintSet(Context context, XmlResourceParser xmlParser) {
        ConstraintSet set = new ConstraintSet();
        int attributeCount = xmlParser.getAttributeCount();
        int i = 0;
        while (true) {
            if (i < attributeCount) {
                String attributeName = xmlParser.getAttributeName(i);
                String attributeValue = xmlParser.getAttributeValue(i);
                if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                    i++;
                } else {
                    int identifier = -1;
                    // A value containing "/" is looked up by the name after the slash via
                    // getIdentifier. Otherwise the text after the first character is parsed as a
                    // number, so "@123" gives key 123. A non-numeric remainder throws
                    // NumberFormatException, and a one-character value keeps -1 as the key.
                    if (attributeValue.contains("/")) {
                        String substring = attributeValue.substring(attributeValue.indexOf(47) + 1);
                        identifier = context.getResources().getIdentifier(substring, "id", context.getPackageName());
                    }
                    int parseInt = (identifier == -1 && attributeValue.length() > 1) ? Integer.parseInt(attributeValue.substring(1)) : identifier;
                    // ConstraintSet.load reads the constraints from the parser's current element.
                    set.load(context, xmlParser);
                    this.constraintSets.put(parseInt, set);
                    return;
                }
            } else {
                return;
            }
        }
    }
}
