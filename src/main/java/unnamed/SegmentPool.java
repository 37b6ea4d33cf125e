package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Per-thread striped free lists of segments. Each slot's head records in limit the total bytes
 * pooled in that stripe.
 */
public final class SegmentPool {

    /**
     * Sentinel placed in a slot while take() owns the list. recycle() seeing it drops the segment
     * instead of waiting.
     */
    public static final Segment EMPTY = new Segment(new byte[0], 0, 0, false, false);
    /**
     * Always a power of two, so stripeCount - 1 works as an index mask. For example, 4 CPUs give
     * highestOneBit(7) = 4, and 6 give highestOneBit(11) = 8.
     */
    public static final int stripeCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);

    public static final AtomicReference<Segment>[] hashSlots;

    static {
        AtomicReference<Segment>[] atomicRefs = new AtomicReference[stripeCount];
        int length = stripeCount;

        for (int i = 0; i < length; ++i) {
            atomicRefs[i] = new AtomicReference<>();
        }

        hashSlots = atomicRefs;
    }

    public static final void recycle(Segment segment) {
        // Only detached segments may be pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Shared segments are dropped, not pooled.
        if (!segment.shared) {
            long tid = Thread.currentThread().getId(); // Current thread's ID
            int mask = stripeCount - 1; // Mask to restrict the stripe to the stripeCount range
            long hashMask = (long) mask;
            long stripeIndex = tid & hashMask;

            AtomicReference<Segment> atomicReference = hashSlots[(int) stripeIndex];
            Segment currentHead = atomicReference.get();

            if (currentHead == EMPTY) {
                return;
            } else {
                int currentLimit = currentHead != null ? currentHead.limit : 0;

                // Check if the limit for `currentHead` segment size is exceeded
                if (currentLimit >= 65536) {
                    return;
                } else {
                    segment.next = currentHead; // Link the new segment to the current head
                    segment.pos = 0; // Reset the segment's position
                    // Each pushed segment adds 8192 to the stripe total. The eighth reaches 65536,
                    // and later recycles are dropped until take() drains the stripe.
                    segment.limit = currentLimit + Integer.parseInt("8192"); // Adjust the segment's limit

                    // Try to atomically replace the current head with the new segment
                    boolean success;
                    while (true) {
                        // Attempt to replace the head of the hash slot with the new segment
                        if (atomicReference.compareAndSet(currentHead, segment)) {
                            success = true;
                            break;
                        }

                        // If the head has changed, give up; otherwise, retry
                        if (atomicReference.get() != currentHead) {
                            success = false;
                            break;

                        }
                    }

                    // If the update was not successful, reset the next link to null
                    if (!success) {
                        segment.next = null;
                    }
                }
            }
        }
    }

    public static final Segment take() {
        long tid = Thread.currentThread().getId(); // Get current thread's ID
        int mask = stripeCount - 1; // Compute the mask
        long stripeIndex = tid & (long) mask; // Calculate the stripe index

        AtomicReference<Segment> atomicReference = hashSlots[(int) stripeIndex]; // Get the AtomicReference for the stripe
        // Swapping in EMPTY marks the stripe busy, so concurrent recycle or take calls leave the
        // list alone while head.next is read.
        Segment head = atomicReference.getAndSet(EMPTY); // Atomically swap the head with EMPTY and get the previous value

        if (head == EMPTY) {
            // Another take owns the stripe. The slot is not written, because that owner will
            // restore it.
            return new Segment(); // Create and return a new empty Segment
        } else if (head == null) {
            atomicReference.set(null); // Explicitly reset the null value in the AtomicReference
            return new Segment(); // Create and return a new empty Segment
        } else {
            // Detach the `head` node from the stack
            atomicReference.set(head.next);
            head.next = null; // Reset the `next` link
            // limit carried the pool byte count, not a data length, so it must be cleared before
            // reuse.
            head.limit = 0; // Reset the `limit` field
            return head; // Return the `head` segment
        }

    }
}
