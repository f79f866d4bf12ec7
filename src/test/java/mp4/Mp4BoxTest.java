/*
 * Builds a moov box holding trak, which holds a tkhd box with version, flags and two data bytes.
 * It checks the computed length, the serialised bytes, lookup by dotted path, and that tkhd
 * refuses a child.
 */
package mp4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class Mp4BoxTest {
    @Test
    public void writesBoxesAndFindsAChildByPath() {
        Mp4Box moov = new Mp4Box("moov");
        Mp4Box trak = new Mp4Box("trak");
        Mp4Box tkhd = new Mp4Box("tkhd", (byte) 0, 0x000003);
        tkhd.setData(new byte[] {9, 8});
        trak.addChild(tkhd);
        moov.addChild(trak);

        // Each header is 4 size bytes plus 4 type bytes, and tkhd adds 1 version byte and 3 flag
        // bytes: 8 + 8 + 12 + 2 = 30, with trak 22 and tkhd 14.
        assertEquals(8 + 8 + 12 + 2, moov.getLength());
        assertArrayEquals(new byte[] {0, 0, 0, 30, 'm', 'o', 'o', 'v', 0, 0, 0, 22, 't', 'r', 'a', 'k',
                0, 0, 0, 14, 't', 'k', 'h', 'd', 0, 0, 0, 3, 9, 8}, moov.toBytes());
        assertSame(tkhd, moov.findChild("trak.tkhd"));
        assertNull(moov.findChild("trak.mdia"));
        assertFalse(tkhd.addChild(new Mp4Box("free")));
    }
}
