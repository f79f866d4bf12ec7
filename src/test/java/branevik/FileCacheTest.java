/*
 * Checks the free-block bookkeeping of FileCache over a 300-byte file. Adjacent freed blocks merge
 * into one, even when they are inserted out of order. Requesting an offset hands out the whole
 * containing block and removes it from the free list. Freeing the last block trims both the cache
 * length and the file.
 */
package branevik;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mergesFreedNeighboursHandsBlocksOutAndShrinksTheFile() throws IOException {
        File path = tmp.newFile("blocks");
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            file.setLength(300);
            FileCache cache = new FileCache(0, file);
            cache.insertBlock(new CacheBlock(0, 9));
            cache.insertBlock(new CacheBlock(20, 29));
            cache.insertBlock(new CacheBlock(10, 19));
            // 0-9, 20-29 and 10-19 touch end to end, so they merge into a single free block 0-29.
            assertEquals(1, cache.size());

            // Asking for offset 15 hands out the whole merged block rather than a piece of it.
            CacheBlock taken = cache.getBlock(15);
            assertEquals(0, taken.getStart());
            assertEquals(29, taken.getEnd());
            assertEquals(30, cache.getLength());
            assertEquals(0, cache.size());

            cache.insertBlock(new CacheBlock(0, 4));
            cache.insertBlock(new CacheBlock(25, 29));
            // Freeing the block at the end, 25-29, cuts the length and the file to 25; freeing 0-4
            // doesn't change the length.
            assertEquals(25, cache.getLength());
            assertEquals(25, file.length());
        }
    }
}
