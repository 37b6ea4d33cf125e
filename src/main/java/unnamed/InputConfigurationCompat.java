/*
 * Wraps a camera2 InputConfiguration so it can be compared, hashed and printed without version
 * checks at each call site. wrap returns null for null input or API below 23, where
 * InputConfiguration does not exist, uses InputConfigurationApi31 from API 31 and
 * InputConfigurationImpl otherwise; the two classes behave the same in the code here. The outer
 * class forwards equals, hashCode and toString to the wrapper, which forwards them to the wrapped
 * configuration.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class InputConfigurationCompat {
    public final InputConfigurationWrapper impl;

    public interface InputConfigurationWrapper {
        Object unwrap();
    }

    public static class InputConfigurationImpl implements InputConfigurationWrapper {
        public final InputConfiguration configuration;

        /**
         * The cast throws ClassCastException if the object is not an InputConfiguration.
         */
        public InputConfigurationImpl(Object configuration) {
            this.configuration = (InputConfiguration) configuration;
        }

        @Override
        public final Object unwrap() {
            return this.configuration;
        }

        @Override
        public final boolean equals(Object other) {
            // Equality is by unwrapped value, so an Impl and an Api31 wrapping equal
            // configurations compare equal in both directions.
            if (!(other instanceof InputConfigurationWrapper)) {
                return false;
            }
            Object otherObj = ((InputConfigurationWrapper) other).unwrap();
            return Objects.equals(this.configuration, otherObj);
        }

        @Override
        public final int hashCode() {
            // A configuration built through wrap is never null, since wrap returns null for null
            // input instead.
            return this.configuration.hashCode();
        }

        @Override
        public final String toString() {
            return this.configuration.toString();
        }
    }

    public static final class InputConfigurationApi31 extends InputConfigurationImpl {
        public InputConfigurationApi31(Object configuration) {
            super(configuration);
        }
    }

    public InputConfigurationCompat(InputConfigurationImpl impl) {
        this.impl = impl;
    }

    public static InputConfigurationCompat wrap(Object obj) {
        if (obj == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return new InputConfigurationCompat(new InputConfigurationApi31(obj));
        }
        return new InputConfigurationCompat(new InputConfigurationImpl(obj));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InputConfigurationCompat) {
            // Two compat objects match when their wrappers match, which in turn compares the
            // wrapped configurations.
            return this.impl.equals(((InputConfigurationCompat) obj).impl);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
