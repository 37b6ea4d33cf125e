/*
 * Passes the features, flag and integer to FeatureCheckTask and keeps the supplied builder as its
 * callback.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureCheckCall extends FeatureCheckTask {
    public final FeatureCheckTask.Builder callback;

    public FeatureCheckCall(FeatureCheckTask.Builder builder, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.callback = builder;
    }
}
