/*
 * Keeps a list of blocks alongside a tracked file length, and shrinks the backing file when blocks
 * reach its end. insertBlock joins a block with the neighbours covering the offsets just before
 * its start and just after its end, then cuts the length back if the result reaches the tail.
 * removeBlock and getBlock take a range out of the list and push the length forward when that
 * range reaches past the tail. The list-changing methods lock on this object, while truncateFile
 * also locks on the RandomAccessFile around the actual resize.
 */
package branevik;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileCache extends BlockList {

    public static final Logger LOG = LoggerFactory.getLogger(FileCache.class);

    /**
     * The exclusive end offset tracked for the file. It starts at 0 because the constructor never
     * sets it, and only extendTail and trimTail write it.
     */
    public long length;
    /**
     * May be null, in which case truncateFile skips the resize and only the length field changes.
     */
    public final RandomAccessFile file;

    public FileCache(long offset, RandomAccessFile file) {
        super(offset);
        this.file = file;
    }

    /**
     * Updates the tracked length when the block reaches past it.
     *
     * @param block block taken out of the list
     */
    public final void extendTail(CacheBlock block) {
        // Ends are inclusive: with length 100, a block ending at 99 changes nothing, while one
        // ending at 149 sets length to 150.
        if (block.getEnd() >= length) {
            length = block.getEnd() + 1L;
            reserveSpace(length);
        }
    }

    public final void trimTail(CacheBlock block) {
        // Fires when the block ends at or beyond offset length - 1: with length 150, a block
        // spanning 100..149 sets length to 100 and truncates the file to 100 bytes.
        if (block.getEnd() >= length - 1) {
            long len = block.getStart();
            length = len;
            truncateFile(len);
        }
    }

    public synchronized void insertBlock(CacheBlock block) {
        // Finds whatever covers the offset just before block, so for a block spanning 50..59 this
        // checks offset 49, and the later lookup checks offset 60.
        CacheBlock prev = takeBlockAt(block.getStart() - 1L);
        if (prev != null) {
            // block is not added on its own: prev carries it and, when one exists, the following
            // neighbour too, and the combined entry is added back once.
            prev.merge(block);
            CacheBlock next = takeBlockAt(block.getEnd() + 1L);
            if (next != null) {
                prev.merge(next);
            }
            add(prev);
            trimTail(prev);
            return;
        }
        // With nothing before, only the following neighbour is tried; it takes in block and is
        // re-added in its place.
        CacheBlock next = takeBlockAt(block.getEnd() + 1L);
        if (next != null) {
            next.merge(block);
            add(next);
            trimTail(next);
            return;
        }
        // No neighbour on either side, so block goes into the list unchanged and is then checked
        // against the tail.
        add(block);
        trimTail(block);
    }

    public synchronized long getLength() {
        return length;
    }

    public synchronized void removeBlock(CacheBlock block) {
        // The containing block is found through the range's start, and a range that no block
        // covers is rejected with IllegalArgumentException.
        CacheBlock target = takeBlockAt(block.getStart());
        if (target == null) {
            throw new IllegalArgumentException();
        }
        // A non-null result from cut is a second piece, and both pieces go back into the list;
        // otherwise target goes back only while isEmptied reports false.
        CacheBlock n = target.cut(block);
        if (n != null) {
            add(target);
            add(n);
        } else if (!target.isEmptied()) {
            add(target);
        }
        // Taking a range out can reach past the current end, so the tracked length is raised to
        // cover it.
        extendTail(block);
    }

    /**
     * Called by extendTail whenever length grows; because it does nothing, growth never resizes
     * the file, and in this class setLength runs only from truncateFile.
     */
    public final void reserveSpace(long newLength) {
        // NOP
    }

    public final void truncateFile(long length) {
        if (file == null) {
            return;
        }
        // Locks on the file object, which is separate from this list's lock, so the resize is
        // serialized with other code that synchronizes on the same RandomAccessFile.
        synchronized(file) {
            try {
                file.setLength(length);
            } catch (IOException e) {
                // The failure is logged and swallowed, so the length field may then differ from
                // the file's real size.
                LOG.info("Exception while trying to shrink file", e);
            }
        }
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    /**
     * Looks up the block for the given offset and removes it from this list.
     *
     * @param offset offset to search
     * @return block
     */
    public synchronized CacheBlock getBlock(long offset) {
        // The whole block found at offset is removed and may raise length to its end. offset must
        // be covered by a block, because removeBlock calls getStart on the result right away.
        CacheBlock target = findBlockAt(offset);
        removeBlock(target);
        return target;
    }

}
