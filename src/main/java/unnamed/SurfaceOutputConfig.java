/*
 * Adapts an OutputConfigCompat whose impl is an OutputConfigHolder. The holder wraps a platform
 * OutputConfiguration together with a finalized flag and a physical id that live only in the
 * holder. The accessors cast impl to the holder, so the object-taking constructor must receive
 * one. The holder's equals and hashCode cover all three fields.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

public class SurfaceOutputConfig extends OutputConfigCompat {
    public SurfaceOutputConfig(int i, Surface surface) {
        // The int becomes the OutputConfiguration's surface group id.
        super(new OutputConfigHolder(new OutputConfiguration(i, surface)));
    }

    /**
     * The object is used as impl as-is; later casts fail unless it is an OutputConfigHolder.
     */
    public SurfaceOutputConfig(Object obj) {
        super(obj);
    }

    @Override 
    public final Surface getSurface() {
        // Goes through getRawValue, so the holder-type check runs before the surface is read.
        return ((OutputConfiguration) getRawValue()).getSurface();
    }

    @Override 
    public String getPhysicalId() {
        // Reads the id kept in the holder, not anything stored in the OutputConfiguration.
        return ((OutputConfigHolder) this.impl).physicalId;
    }

    /**
     * Sets the holder's finalized flag, which isLocked reads back.
     */
    @Override 
    public void lock() {
        ((OutputConfigHolder) this.impl).finalized = true;
    }

    /**
     * Stores the id in the holder only; the wrapped configuration is not changed.
     */
    @Override 
    public void setPhysicalId(String str) {
        ((OutputConfigHolder) this.impl).physicalId = str;
    }

    @Override 
    public Object getRawValue() {
        Object obj = this.impl;
        // Unlike the other accessors, this one checks the holder type before casting.
        StateChecks.checkState(obj instanceof OutputConfigHolder);
        return ((OutputConfigHolder) obj).outputConfig;
    }

    @Override 
    public boolean isLocked() {
        return ((OutputConfigHolder) this.impl).finalized;
    }

    public static final class OutputConfigHolder {
        public final OutputConfiguration outputConfig;
        public boolean finalized;
        public String physicalId;

        public OutputConfigHolder(OutputConfiguration outputConfiguration) {
            this.outputConfig = outputConfiguration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigHolder)) {
                return false;
            }
            OutputConfigHolder outputConfigHolder = (OutputConfigHolder) obj;
            OutputConfiguration outputConfiguration = this.outputConfig;
            OutputConfiguration outputConfiguration2 = outputConfigHolder.outputConfig;
            // Two holders are equal only when their configuration, flag and id all match.
            return Objects.equals(outputConfiguration, outputConfiguration2) && this.finalized == outputConfigHolder.finalized && Objects.equals(this.physicalId, outputConfigHolder.physicalId);
        }

        @Override
        public final int hashCode() {
            // Each step multiplies by 31 with (h << 5) - h and then XORs the next field. For
            // example, a configuration hash of 0 gives 31; finalized true gives 961 ^ 1 = 960; a
            // null id gives 960 * 31 = 29760.
            int hash = this.outputConfig.hashCode() ^ 31;
            int hash2 = (this.finalized ? 1 : 0) ^ ((hash << 5) - hash);
            String str = this.physicalId;
            return (str == null ? 0 : str.hashCode()) ^ ((hash2 << 5) - hash2);
        }
    }
}
