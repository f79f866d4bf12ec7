package text.indent;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A filtered Writer which allows control of indentation.
 */
public class IndentingWriter extends FilterWriter {

    /**
     * One tab is written per level at the start of a line. A level of zero or below writes none.
     */
    public int indentLevel = 0;

    /**
     * True when the next text written through writeString or writeLine must be preceded by
     * indentation.
     */
    public boolean atLineStart = true;

    public static final String lineSeparator;
    static {
        // Falls back to "\r\n" when the property is unset.
        String prop = System.getProperty("line.separator");

        if (prop == null) {
            prop = "\r\n";
        }

        lineSeparator = prop;
    }

    /**
     * Creates a new IndentingWriter.
     * @param out The Writer to which indented text is to be sent.
     * @throws NullPointerException if out == null.
     */
    public IndentingWriter(Writer out) {
        super(out);
    }

    /**
     * Writes a newline.
     * @throws IOException if a problem occurs.
     */
    public void writeNewLine() throws IOException {
        this.writeLine("");
    }

    /**
     * Increases the indentation level.
     */
    public void indent() {
        // No upper bound. Each level adds one tab per line.
        ++indentLevel;
    }

    /**
     * Decreases the indentation level.
     */
    public void unindent() {
        // Not clamped at zero, so extra calls need as many indent() calls before tabs come back.
        --indentLevel;
    }

    /**
     * Writes a line with the given boolean.
     * @param b the boolean to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeBooleanLine(boolean b) throws IOException {
        writeLine(String.valueOf(b));
    }

    /**
     * Writes a line with the given byte.
     * @param b byte to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeByteLine(byte b) throws IOException {
        writeLine(String.valueOf(b));
    }

    /**
     * Writes a line with the given character.
     * @param c char to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeCharLine(char c) throws IOException {
        writeLine(String.valueOf(c));
    }

    /**
     * Writes a line with the given double.
     * @param d double to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeDoubleLine(double d) throws IOException {
        writeLine(String.valueOf(d));
    }

    /**
     * Writes a line with the given float.
     * @param f float to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeFloatLine(float f) throws IOException {
        writeLine(String.valueOf(f));
    }

    /**
     * Writes a line with the given int.
     * @param i int to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeIntLine(int i) throws IOException {
        writeLine(String.valueOf(i));
    }

    /**
     * Writes a line with the given long.
     * @param l long to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeLongLine(long l) throws IOException {
        writeLine(String.valueOf(l));
    }

    /**
     * Writes a line with the given short.
     * @param s short to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeShortLine(short s) throws IOException {
        writeLine(String.valueOf(s));
    }

    /**
     * Writes a line with the given object.
     * @param obj object to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeObjectLine(Object obj) throws IOException {
        writeLine(String.valueOf(obj));
    }

    /**
     * Writes a line with a String.
     * @param s String to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeLine(String s) throws IOException {
        // Text already started on this line with writeString is continued without adding tabs.
        if (atLineStart) {
            writeIndentation();
        }

        out.write(s);
        // Every writeLine ends the line, so the next writeString or writeLine is indented.
        out.write(lineSeparator);
        atLineStart = true;
    }

    /**
     * Writes the given boolean.
     * @param b boolean to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeBoolean(boolean b) throws IOException {
        writeString(String.valueOf(b));
    }

    /**
     * Writes the given byte.
     * @param b byte to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeByte(byte b) throws IOException {
        writeString(String.valueOf(b));
    }

    /**
     * Writes the given char.
     * @param c char to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeChar(char c) throws IOException {
        writeString(String.valueOf(c));
    }

    /**
     * Writes the given double.
     * @param d double to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeDouble(double d) throws IOException {
        writeString(String.valueOf(d));
    }

    /**
     * Writes the given float.
     * @param f float to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeFloat(float f) throws IOException {
        writeString(String.valueOf(f));
    }

    /**
     * Writes the given int.
     * @param i int to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeInt(int i) throws IOException {
        writeString(String.valueOf(i));
    }

    /**
     * Writes the given long.
     * @param l long to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeLong(long l) throws IOException {
        writeString(String.valueOf(l));
    }

    /**
     * Writes the given object.
     * @param obj Object to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeObject(Object obj) throws IOException {
        writeString(String.valueOf(obj));
    }

    /**
     * Writes the given String.
     * @param s String to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeString(String s) throws IOException {
        if (atLineStart) {
            writeIndentation();
        }

        out.write(s);

        // s must be non-empty, because charAt(length - 1) throws on "". Only the last char
        // decides, so "a\nb" leaves atLineStart false.
        atLineStart = isNewline(s.charAt(s.length() - 1));
    }

    /**
     * Writes the given short.
     * @param s short to be written.
     * @throws IOException if a problem occurs.
     */
    public void writeShort(short s) throws IOException {
        writeString(String.valueOf(s));
    }


    /**
     * The Writer overloads never write indentation. They only record whether output ended at a
     * line break, so later writeString/writeLine calls indent correctly.
     */
    @Override
    public void write(int ch) throws IOException {
        out.write(ch);

        // The cast keeps the low 16 bits of ch.
        atLineStart = isNewline((char)ch);
    }

    @Override
    public void write(char[] chars, int start, int length) throws IOException {
        out.write(chars, start, length);

        // A zero-length write leaves atLineStart unchanged.
        if (length > 0) {
            atLineStart = isNewline(chars[start + length - 1]);
        }
    }

    @Override
    public void write(String s, int start, int length) throws IOException {
        // For length 0 or less, nothing is passed to out and the state is unchanged.
        if (length > 0) {
            out.write(s, start, length);

            atLineStart = isNewline(s.charAt(start + length - 1));
        }
    }




    public final void writeIndentation() throws IOException {
        for (int i = 0; i < indentLevel; ++i) {
            out.write('\t');
        }
    }




    public final boolean isNewline(char c) {
        // Both "\r\n" and "\n" separators end in '\n'. A lone '\r' also counts as a line end.
        return (c == '\r' || c == '\n');
    }




}
