/*
 * Integer codes for element types, together with their byte widths and two lookups: sizeOf gives a
 * code's width in bytes and typeName a lowercase name. Codes with no matching case get defaults of
 * 1 byte and "unknown".
 */
package mat;

public class DataTypes
{
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_INT8 = 1;
    public static final int TYPE_UINT8 = 2;
    public static final int TYPE_INT16 = 3;
    public static final int TYPE_UINT16 = 4;
    public static final int TYPE_INT32 = 5;
    public static final int TYPE_UINT32 = 6;
    public static final int TYPE_SINGLE = 7;
    /**
     * Codes 8, 10 and 11 have no constant, so sizeOf treats them as 1 byte and typeName as
     * "unknown".
     */
    public static final int TYPE_DOUBLE = 9;
    public static final int TYPE_INT64 = 12;
    public static final int TYPE_UINT64 = 13;
    public static final int TYPE_MATRIX = 14;
    public static final int TYPE_COMPRESSED = 15;
    public static final int TYPE_UTF8 = 16;
    public static final int TYPE_UTF16 = 17;
    public static final int TYPE_UTF32 = 18;

    public static final int SIZE_DOUBLE = 8;
    public static final int SIZE_SINGLE = 4;
    public static final int SIZE_INT16 = 2;
    public static final int SIZE_INT8 = 1;
    public static final int SIZE_INT64 = 8;
    public static final int SIZE_INT32 = 4;
    public static final int SIZE_UINT16 = 2;
    public static final int SIZE_UINT8 = 1;
    public static final int SIZE_UINT64 = 8;
    public static final int SIZE_BOOL = 1;

    /**
     * Maps each type code to its element width in bytes, with the 64-bit integers sharing the
     * double width of 8. Any code not listed falls through to 1, including TYPE_UNKNOWN,
     * TYPE_MATRIX, TYPE_COMPRESSED, the UTF types and any other number, so sizeOf(14) is 1.
     */
    public static int sizeOf(int type)
    {
        switch (type)
        {
            case TYPE_DOUBLE:
            case TYPE_INT64:
            case TYPE_UINT64:
                return SIZE_DOUBLE;
            case TYPE_SINGLE:
                return SIZE_SINGLE;
            case TYPE_INT32:
            case TYPE_UINT32:
                return SIZE_INT32;
            case TYPE_INT16:
            case TYPE_UINT16:
                return SIZE_INT16;
        }
        // Reached for TYPE_INT8 and TYPE_UINT8 and as the fallback for every other unmatched code.
        return SIZE_INT8;
    }

    /**
     * Returns a short lowercase name for a type code. Codes without a case, such as 0 or 10, keep
     * the initial "unknown".
     */
    public static String typeName(int type)
    {
        String name = "unknown";
        switch (type)
        {
            case TYPE_INT8:
                name = "int8";
                break;
            case TYPE_UINT8:
                name = "uint8";
                break;
            case TYPE_INT16:
                name = "int16";
                break;
            case TYPE_UINT16:
                name = "uint16";
                break;
            case TYPE_INT32:
                name = "int32";
                break;
            case TYPE_UINT32:
                name = "uint32";
                break;
            case TYPE_SINGLE:
                name = "single";
                break;
            case TYPE_DOUBLE:
                name = "double";
                break;
            case TYPE_INT64:
                name = "int64";
                break;
            case TYPE_UINT64:
                name = "uint64";
                break;
            case TYPE_MATRIX:
                name = "matrix";
                break;
            case TYPE_UTF8:
                name = "uft8";
                break;
            case TYPE_UTF16:
                name = "utf16";
                break;
            case TYPE_UTF32:
                name = "utf32";
                break;
            case TYPE_COMPRESSED:
                name = "compressed";
                break;
        }
        return name;
    }
}
