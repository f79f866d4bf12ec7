package branevik;

/**
 * The free blocks of a file, kept sorted by position in an AA-tree. A block is found by any
 * position it covers, since blocks that overlap compare as equal.
 */
public class BlockList extends BraneVikSet<CacheBlock> {
    /** Where the area whose free blocks this list keeps begins. */
    public final long offset;

    public BlockList(long offset) {
        this.offset = offset;
    }

    /** Takes out and returns the block that covers the position, or null when none does. */
    public CacheBlock takeBlockAt(long position) {
        // A one-position probe compares equal to whichever block covers that position, so the tree
        // removes that block.
        return removeElement(new CacheBlock(position, position));
    }

    /** Returns the block that covers the position, leaving it in the list, or null. */
    public CacheBlock findBlockAt(long position) {
        // Same probe as takeBlockAt, but the block stays in the list.
        return lookup(new CacheBlock(position, position));
    }
}
