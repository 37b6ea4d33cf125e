/*
 * Runtime instance of MarkerAnnotation with no elements, for use where an Annotation object is
 * needed.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class NoArgsAnnotation implements MarkerAnnotation {
    public static final NoArgsAnnotation INSTANCE = new NoArgsAnnotation();

    @Override
    public final boolean equals(Object obj) {
        // With no elements, every MarkerAnnotation counts as equal. A hashCode of 0 fits the
        // Annotation rule that the hash is the sum over the members, of which there are none here.
        return obj instanceof MarkerAnnotation;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // Produces "@", then the fully qualified name of MarkerAnnotation, then "()".
        StringBuilder sb = new StringBuilder();
        sb.append('@');
        sb.append(MarkerAnnotation.class.getName());
        sb.append("()");
        return sb.toString();
    }

    @Override // java.lang.annotation.Annotation
    public final Class<? extends Annotation> annotationType() {
        return MarkerAnnotation.class;
    }
}
