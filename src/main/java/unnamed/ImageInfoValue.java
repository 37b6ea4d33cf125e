/*
 * Immutable image metadata: a tag bundle, a timestamp, a rotation in degrees and a
 * sensor-to-buffer Matrix, exposed through h21's accessors b, d, c and f. Equality is checked
 * through those accessors, so any h21 with matching values is equal to this one. hashCode mixes
 * the same four fields.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Objects;

public final class ImageInfoValue extends h21 {
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;
    public final il2 tagBundle;
    public final long timestamp;

    public ImageInfoValue(il2 tagBundle, long j, int i, Matrix matrix) {
        // Both object fields are rejected with NullPointerException at construction, so b and f
        // never return null.
        Objects.requireNonNull(tagBundle, "Null tagBundle");
        this.tagBundle = tagBundle;
        this.timestamp = j;
        this.rotationDegrees = i;
        Objects.requireNonNull(matrix, "Null sensorToBufferTransformMatrix");
        this.sensorToBufferTransformMatrix = matrix;
    }

    @Override
    public final int c() {
        return this.rotationDegrees;
    }

    @Override
    public final Matrix f() {
        return this.sensorToBufferTransformMatrix;
    }

    @Override
    public final il2 b() {
        return this.tagBundle;
    }

    @Override
    public final long d() {
        return this.timestamp;
    }

    public final int hashCode() {
        // Each step XORs in one field's hash and then multiplies by 1000003. The timestamp is
        // folded to an int by XORing its high and low halves. For example, j = 2^32 + 5 gives 1 ^
        // 5 = 4. The final *1 leaves the value unchanged.
        int hashCode = (this.tagBundle.hashCode() ^ 1000003) * 1000003;
        long j = this.timestamp;
        return (((((hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.sensorToBufferTransformMatrix.hashCode()) * 1;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ImmutableImageInfo{tagBundle=");
        sb.append(this.tagBundle);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append(", sensorToBufferTransformMatrix=");
        sb.append(this.sensorToBufferTransformMatrix);
        sb.append("}");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof h21) {
            h21 imageInfo = (h21) obj;
            // The other object's fields are read through its accessors rather than its fields, so
            // this works for any h21, not only ImageInfoValue.
            if (this.tagBundle.equals(imageInfo.b()) && this.timestamp == imageInfo.d() && this.rotationDegrees == imageInfo.c() && this.sensorToBufferTransformMatrix.equals(imageInfo.f())) {
                z = true;
            }
            return z;
        }
        return false;
    }
}
