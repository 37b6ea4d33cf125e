package unnamed;

import com.google.android.gms.common.Feature;

/**
 * A custom runtime exception type to be used when a feature is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    /**
     * @param feature The {@link Feature} that is missing.
     */
    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String.valueOf makes a null feature produce "Missing null" instead of throwing.
        return "Missing ".concat(String.valueOf(feature));
    }
}
