/*
 * Subclass of d22 that passes holder, the feature array and the int to the parent constructor and
 * also keeps an f22 in callbacks.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureHolder extends d22 {
    public final f22 callbacks;

    public FeatureHolder(f22 callbacks, ca1 holder, Feature[] featureArr, int i) {
        super(holder, featureArr, i);
        this.callbacks = callbacks;
    }
}
