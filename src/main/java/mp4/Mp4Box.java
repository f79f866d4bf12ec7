package mp4;

public class Mp4Box {
    
    // Box length in bytes (32 bit value)
    public int length,
    // Box type (32 bit value)
        type;

    // Box data
    public byte[] data;
    
    // Array of this box child boxes
    public Mp4Box[] children;

    // FullBox additional fields:
    // 8 bit value
    public byte version;
    // 24 bit value
    public int flags;
    
    // Creates empty box of 8 bytes length (type and length fields = 4 bytes each)
    public Mp4Box(String type) {
        this.length = 8;
        this.type = parseType(type);
        this.data = null;
        this.children = null;
        this.version = -1;
        this.flags = 0;
    }
    // Creates an empty FullBox of 12 bytes length
    // (type and length fields = 4 bytes each, version = 1 byte, flags = 3 bytes)
    public Mp4Box(String type, byte version, int flags) {
        this.length = 12;
        this.type = parseType(type);
        this.data = null;
        this.children = null;
        this.version = version;
        this.flags = flags;
    }
    
    // Add a child box to this box and increase its length field
    // Fails and returns false if this box contains data or if child is null
    public boolean addChild(Mp4Box child) {
        if(this.data != null || child == null)
            return false;
        Mp4Box[] newChildren;
        if(this.children != null)
            newChildren = new Mp4Box[this.children.length + 1];
        else
            newChildren = new Mp4Box[1];
        if(this.children != null)
            System.arraycopy(this.children, 0,
                newChildren, 0, this.children.length);
        newChildren[newChildren.length-1] = child;
        this.children = newChildren;
        updateLength();
        return true;
    }
    
    // Get byte array representation of this box
    public byte[] toBytes() {
        // The array size comes from the stored length, so it must have been kept current through
        // addChild, setData or updateLength before serializing.
        byte[] bytes = new byte[this.length];
        bytes[0] = (byte)((this.length >> 24) & 0x000000FF);
        bytes[1] = (byte)((this.length >> 16) & 0x000000FF);
        bytes[2] = (byte)((this.length >>  8) & 0x000000FF);
        bytes[3] = (byte)((this.length      ) & 0x000000FF);
        bytes[4] = (byte)((this.type >> 24) & 0x000000FF);
        bytes[5] = (byte)((this.type >> 16) & 0x000000FF);
        bytes[6] = (byte)((this.type >>  8) & 0x000000FF);
        bytes[7] = (byte)((this.type      ) & 0x000000FF);
        int index;
        // A negative version marks a plain box with no version and flags header, so a FullBox
        // built with a negative version is written as a plain box.
        if(version >= 0) {
            bytes[8] = this.version;
            // Only the low 24 bits of flags are written; higher bits are dropped.
            bytes[9]  = (byte)((this.flags >> 16) & 0x000000FF);
            bytes[10] = (byte)((this.flags >>  8) & 0x000000FF);
            bytes[11] = (byte)((this.flags      ) & 0x000000FF);
            index = 12;
        } else
            index = 8;
        if(data != null)
            System.arraycopy(data, 0, bytes, index, data.length);
        else if(children != null) {
            for(Mp4Box b : children) {
                // Each child is sized by its own length field; a child changed after being added
                // makes the parent length stale, since only addChild and setData recompute it.
                byte[] childBytes = b.toBytes();
                System.arraycopy(childBytes, 0, bytes, index, childBytes.length);
                index += childBytes.length;
            }
        }
        return bytes;
    }
    
    // Recursively access a child box by a dot-separated path of box types
    public Mp4Box findChild(String accessString) {
        // Returns null when this box has no children or when no child type matches the first path
        // element. For "moov.trak", a moov child is searched for trak.
        if(this.children == null)
            return null;
        // Split access string in two parts:
        // 1. Name of a child box of this box
        // 2. The rest of the access string
        String[] split = accessString.split("\\.", 2);
        for(Mp4Box childBox : this.children) {
            // Search by child box type
            if(childBox.typeName().equals(split[0])) {
                // If we only know the name of this box's child, just return it
                if(split.length == 1)
                    return childBox;
                // Else, recurse into the child's subtree
                return childBox.findChild(split[1]);
            }
        }
        return null;
    }

    // Get box data as a byte array
    public byte[] getData() {
        return data;
    }

    // Get box length as an integer
    public int getLength() {
        return length;
    }
    
    // Get box type as an integer
    public int getType() {
        return type;
    }
    
    // Pack the first four characters of the type string into an integer
    public final int parseType(String type) {
        int result = 0x0;
        // Each char is cast to byte, so only its low 8 bits are kept; a type shorter than 4 chars
        // throws, and extra chars are ignored.
        result |= (byte)(type.charAt(0)) << 24;
        result |= (byte)(type.charAt(1)) << 16;
        result |= (byte)(type.charAt(2)) << 8;
        // The last byte is sign-extended when OR-ed in, so a char at or above 0x80 in the fourth
        // position sets the upper 24 bits too.
        result |= (byte)(type.charAt(3));
        return result;
    }
    
    // Get box type as a string
    public String typeName() {
        String typeStr = "";
        typeStr += (char)((byte)((type >> 24) & 0x000000FF));
        typeStr += (char)((byte)((type >> 16) & 0x000000FF));
        typeStr += (char)((byte)((type >>  8) & 0x000000FF));
        typeStr += (char)((byte)((type      ) & 0x000000FF));
        return typeStr;
    }
    
    // Set box data
    // Fails and returns false if this box contains child boxes or if data is null
    public boolean setData(byte[] data) {
        // Data and children are mutually exclusive; the existing data array is stored, not copied.
        if(this.children != null || data == null)
            return false;
        this.data = data;
        updateLength();
        return true;
    }

    // Recompute the length field from the header size and the data or children
    public final void updateLength() {
        int newLength;
        if(version >= 0)
            newLength = 12;
        else
            newLength = 8;
        if(data != null)
            newLength += data.length;
        else if(children != null)
            for(Mp4Box childBox : children)
                newLength += childBox.getLength();
        this.length = newLength;
    }
    
    // Hex dump of the box bytes, 8 per line
    @Override
    public String toString(){
        byte[] array = this.toBytes();
        String arrayStr = "";
        for(int i = 0; i < array.length; i++) {
            // Starts a new line every 8 bytes, but not before the first byte.
            if(i%8 == 0 && i > 0)
                arrayStr += "\n";
            arrayStr += String.format("0x%02X", array[i]);
            if(i < array.length - 1) {
                arrayStr += ",";
                if(i%8 < 7)
                    arrayStr += " ";
            }
        }
        arrayStr += "\n";
        return arrayStr;
    }
}
