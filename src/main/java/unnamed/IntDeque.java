/*
 * Ring buffer of ints that appends at the tail and doubles its array as soon as it fills. The
 * capacity stays a power of two, so mask can wrap indices with a bitwise and.
 */
package unnamed;

public final class IntDeque {
    public int[] elements;
    public int head;
    public int mask;
    public int tail;

    public IntDeque() {
        int i = 8;
        // 8 is already a power of two, so the buffer starts with capacity 8 and mask 7.
        if (Integer.bitCount(8) != 1) {
            i = Integer.highestOneBit(7) << 1;
        }
        this.mask = i - 1;
        this.elements = new int[i];
    }

    public final void addLast(int value) {
        int[] current = this.elements;
        int tail = this.tail;
        current[tail] = value;
        int nextTail = this.mask & (tail + 1);
        this.tail = nextTail;
        // Tail meeting head means the last free slot was just used. The buffer grows immediately,
        // so tail equals head only while it is empty.
        if (nextTail == this.head) {
            int length = current.length;
            int headPart = length - this.head;
            int newCapacity = length << 1;
            // Doubling past Integer.MAX_VALUE turns negative, which is reported as a capacity
            // error.
            if (newCapacity >= 0) {
                int[] grown = new int[newCapacity];
                // Unrolls the ring so that head to the end comes first and the slots before head
                // follow. For example, capacity 8 with head 3 copies slots 3 to 7 and then 0 to 2
                // into 16 slots, with head 0 and tail 8.
                System.arraycopy(current, this.head, grown, 0, headPart);
                System.arraycopy(this.elements, 0, grown, headPart, this.head);
                this.elements = grown;
                this.head = 0;
                this.tail = length;
                this.mask = newCapacity - 1;
                return;
            }
            throw new RuntimeException("Max array capacity exceeded");
        }
    }
}
