/*
 * Checks the byte size DataTypes gives for several MAT numeric types, such as 8 for double and 1
 * for uint8. It also checks the names it gives, including unknown for TYPE_UNKNOWN.
 */
package mat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataTypesTest {
    @Test
    public void givesElementSizesAndNamesOfMatTypes() {
        assertEquals(8, DataTypes.sizeOf(DataTypes.TYPE_DOUBLE));
        assertEquals(4, DataTypes.sizeOf(DataTypes.TYPE_SINGLE));
        assertEquals(4, DataTypes.sizeOf(DataTypes.TYPE_UINT32));
        assertEquals(2, DataTypes.sizeOf(DataTypes.TYPE_INT16));
        assertEquals(1, DataTypes.sizeOf(DataTypes.TYPE_UINT8));
        assertEquals("single", DataTypes.typeName(DataTypes.TYPE_SINGLE));
        assertEquals("int64", DataTypes.typeName(DataTypes.TYPE_INT64));
        assertEquals("unknown", DataTypes.typeName(DataTypes.TYPE_UNKNOWN));
    }
}
