package branevik;

/**
 * A run of positions in a file, from start to end inclusive. Blocks that overlap compare as equal,
 * so a BlockList finds a block by any position inside it.
 */
public class CacheBlock implements Comparable<CacheBlock> {
    public long start;
    public long end;
    public boolean emptied;

    public CacheBlock(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /** The first position. */
    public long getStart() {
        return start;
    }

    /** The last position. */
    public long getEnd() {
        return end;
    }

    /** True when the last cut took the whole block. */
    public boolean isEmptied() {
        return emptied;
    }

    /** Grows this block to cover the other one too (they touch or overlap). */
    public void merge(CacheBlock other) {
        // Assumes the blocks touch or overlap. Otherwise the gap between them becomes covered too.
        start = Math.min(start, other.start);
        end = Math.max(end, other.end);
    }

    /**
     * Cuts the part out of this block. This block keeps what lies before the part, or else what
     * lies after it; when both sides remain, the side after is returned as a new block. When the
     * part covers the whole block, the block keeps its bounds and isEmptied() turns true.
     *
     * @return the block after the part, or null when it went into this block or is empty
     */
    public CacheBlock cut(CacheBlock part) {
        // Reset on every cut, so it only reflects the last one. Assumes the part overlaps this
        // block.
        emptied = part.start <= start && part.end >= end;
        if (emptied) {
            return null;
        }
        if (part.start <= start) {
            start = part.end + 1;
            return null;
        }
        // E.g. [10..20] cut by [13..15]: this block becomes [10..12] and [16..20] is returned. Cut
        // by [15..25], it becomes [10..14] and null is returned.
        CacheBlock after = part.end < end ? new CacheBlock(part.end + 1, end) : null;
        end = part.start - 1;
        return after;
    }

    @Override
    public int compareTo(CacheBlock other) {
        // Overlapping blocks compare as 0, so the order stays consistent only while the blocks in
        // one tree are disjoint.
        if (end < other.start) {
            return -1;
        }
        return start > other.end ? 1 : 0;
    }

    @Override
    public String toString() {
        return "[" + start + ".." + end + "]";
    }
}
