/*
 * A read-only list of ByteSeq entries paired with an int array that encodes a trie over them. The
 * list lookups accept only ByteSeq arguments. The Companion's buildTrieRecursive writes the trie
 * as ints into a Buffer2 one node at a time, recursing into child nodes that it appends after
 * their parent. A link to a child is stored as the child's negated int offset, and a match is
 * stored as the entry's index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.RandomAccess;

public final class Options2 extends SizedAbstractList implements RandomAccess {
    public final ByteSeq[] segments;
    public final int[] trie;

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteSeq argument returns false here instead of reaching the superclass search.
        if (!(obj instanceof ByteSeq)) {
            return false;
        }
        return super.contains((ByteSeq) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteSeq)) {
            return -1;
        }
        return super.indexOf((ByteSeq) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteSeq)) {
            return -1;
        }
        return super.lastIndexOf((ByteSeq) obj);
    }

    /**
     * Both arrays are stored as given, and the trie is not rebuilt from the segments.
     */
    public Options2(ByteSeq[] segments, int[] trie) {
        this.segments = segments;
        this.trie = trie;
    }

    @Override
    public final int getSize() {
        return this.segments.length;
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    public static final class Companion {
        /**
         * Builds the node for entries fromIndex (inclusive) to toIndex (exclusive), which are
         * expected to share their first byteStringOffset bytes. nodeOffset is the int position
         * where node begins in the final trie, and indexes supplies the value written for each
         * entry.
         */
        public static void buildTrieRecursive(long nodeOffset, Buffer2 node, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
            // An empty range, or an entry shorter than the offset, fails these checks with
            // IllegalArgumentException.
            if (fromIndex >= toIndex) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            for (int i = fromIndex; i < toIndex; i++) {
                if (((ByteSeq) byteStrings.get(i)).size() < byteStringOffset) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            ByteSeq from = (ByteSeq) byteStrings.get(fromIndex);
            ByteSeq to = (ByteSeq) byteStrings.get(toIndex - 1);
            int prefixIndex;
            // An entry that ends exactly at this offset cannot continue into a child. Its index
            // becomes the node's prefix match and the range starts after it, while any other case
            // stores -1.
            if (byteStringOffset == from.size()) {
                // the first entry ends exactly here, so it becomes this node's prefix match
                prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
                fromIndex++;
                from = (ByteSeq) byteStrings.get(fromIndex);
            } else {
                prefixIndex = -1;
            }
            Buffer2 childNodes;
            // When the first and last entries differ at this offset the node branches. Otherwise
            // every entry shares this byte and a scan node consumes the common run. Entries with
            // equal bytes here must be adjacent for the run grouping to work.
            if (from.byteAt(byteStringOffset) != to.byteAt(byteStringOffset)) {
                // select node: one choice per distinct byte at this offset
                int selectChoiceCount = 1;
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    if (((ByteSeq) byteStrings.get(i - 1)).byteAt(byteStringOffset) != ((ByteSeq) byteStrings.get(i)).byteAt(byteStringOffset)) {
                        selectChoiceCount++;
                    }
                }
                long size = node.size;
                long intCount = 4;
                // Child nodes start after this node's 2 header ints plus one byte int and one
                // target int per choice, counted from the node's int start (size / 4 +
                // nodeOffset). For example, offset 0, an empty node and 3 choices give 0 + 2 + 6 =
                // 8.
                long childNodesOffset = selectChoiceCount * 2 + (size / intCount + nodeOffset + 2);
                node.writeInt(selectChoiceCount);
                node.writeInt(prefixIndex);
                for (int i = fromIndex; i < toIndex; i++) {
                    byte rangeByte = ((ByteSeq) byteStrings.get(i)).byteAt(byteStringOffset);
                    if (i == fromIndex || rangeByte != ((ByteSeq) byteStrings.get(i - 1)).byteAt(byteStringOffset)) {
                        // Bytes are written unsigned, from 0 to 255, once per run and in run
                        // order.
                        node.writeInt(rangeByte & 0xff);
                    }
                }
                childNodes = new Buffer2();
                int rangeEnd;
                for (int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd) {
                    byte rangeByte = ((ByteSeq) byteStrings.get(rangeStart)).byteAt(byteStringOffset);
                    rangeEnd = toIndex;
                    for (int i = rangeStart + 1; i < toIndex; i++) {
                        if (rangeByte != ((ByteSeq) byteStrings.get(i)).byteAt(byteStringOffset)) {
                            rangeEnd = i;
                            break;
                        }
                    }
                    // A one-entry run that ends right after this byte stores its index directly,
                    // and any other run gets a child node.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == ((ByteSeq) byteStrings.get(rangeStart)).size()) {
                        node.writeInt(((Number) indexes.get(rangeStart)).intValue());
                    } else {
                        // negative values point to child nodes
                        node.writeInt((int) (childNodes.size / intCount + childNodesOffset) * -1);
                        buildTrieRecursive(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes);
                    }
                }
            } else {
                // scan node: all entries share the bytes up to the first difference
                int min = Math.min(from.size(), to.size());
                int scanByteCount = 0;
                for (int i = byteStringOffset; i < min && from.byteAt(i) == to.byteAt(i); i++) {
                    scanByteCount++;
                }
                long size = node.size;
                long intCount = 4;
                // Children start after 2 header ints, one int per scanned byte and one target int.
                long childNodesOffset = size / intCount + nodeOffset + 2 + scanByteCount + 1L;
                // The negative count marks a scan node, distinguishing it from a select node's
                // positive choice count.
                node.writeInt(-scanByteCount);
                node.writeInt(prefixIndex);
                int scanEnd = byteStringOffset + scanByteCount;
                for (int i = byteStringOffset; i < scanEnd; i++) {
                    node.writeInt(from.byteAt(i) & 0xff);
                }
                // A single remaining entry must end exactly at scanEnd and is stored as a direct
                // index. Otherwise the check throws IllegalStateException.
                if (fromIndex + 1 == toIndex) {
                    if (scanEnd != ((ByteSeq) byteStrings.get(fromIndex)).size()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    return;
                }
                childNodes = new Buffer2();
                // childNodes is still empty here, so the target is -childNodesOffset, the position
                // right after this node.
                node.writeInt((int) (childNodes.size / intCount + childNodesOffset) * -1);
                // The recursion continues over the same range from scanEnd.
                buildTrieRecursive(childNodesOffset, childNodes, scanEnd, byteStrings, fromIndex, toIndex, indexes);
            }
            // Children are appended after the parent's own ints, which matches the offsets
            // computed above.
            node.writeAll(childNodes);
        }
    }
}
