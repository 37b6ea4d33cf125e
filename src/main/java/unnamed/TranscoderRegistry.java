/*
 * Keeps registered transcoders in order and answers which transcoder, or which target classes, can
 * convert one resource class to another. Both lookups are synchronized on the registry and treat
 * an already assignable pair as identity.
 */
package unnamed;

import java.util.ArrayList;

public final class TranscoderRegistry {
    /**
     * Searched in insertion order, so the first matching entry wins.
     */
    public final ArrayList transcoders = new ArrayList();

    public static final class TranscoderEntry<Z, R> {
        public final Transcoder<Z, R> transcoder;
        public final Class<Z> fromClass;
        public final Class<R> toClass;

        public TranscoderEntry(Class<Z> fromClass2, Class<R> toClass2, Transcoder<Z, R> transcoder2) {
            this.fromClass = fromClass2;
            this.toClass = toClass2;
            this.transcoder = transcoder2;
        }
    }

    public final synchronized <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> fromClass, Class<R> toClass) {
        // When the source already is of the target type, the identity transcoder is returned
        // without searching.
        if (toClass.isAssignableFrom(fromClass)) {
            return StatusBarUtil.identityTranscoder;
        }
        for (TranscoderEntry transcoderEntry : (ArrayList<TranscoderEntry>) this.transcoders) {
            // An entry matches if it accepts the source type or a supertype and produces the
            // requested type or a subtype. For example, an entry from Object to String matches a
            // request from Integer to CharSequence.
            if (transcoderEntry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(transcoderEntry.toClass)) {
                return transcoderEntry.transcoder;
            }
        }
        // Throws instead of returning null when no entry matches.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public final synchronized ArrayList getTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // An assignable pair yields just the target class. Otherwise each matching entry's output
        // class is listed once, in registration order, and an empty list means no conversion
        // exists.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            for (TranscoderEntry transcoderEntry : (ArrayList<TranscoderEntry>) this.transcoders) {
                if (transcoderEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.toClass) && !arrayList.contains(transcoderEntry.toClass)) {
                    arrayList.add(transcoderEntry.toClass);
                }
            }
        }
        return arrayList;
    }
}
