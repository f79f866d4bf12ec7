/*
 * Checks that IndentingWriter starts each line with one tab per indent level, that writeString
 * followed by writeIntLine builds a single line, and that every line ends with
 * IndentingWriter.lineSeparator.
 */
package text.indent;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class IndentingWriterTest {
    @Test
    public void indentsEachLineByItsLevel() throws IOException {
        StringWriter out = new StringWriter();
        IndentingWriter writer = new IndentingWriter(out);
        writer.writeLine("class A {");
        writer.indent();
        writer.writeString("int x = ");
        writer.writeIntLine(1);
        writer.indent();
        writer.writeLine("deeper");
        writer.unindent();
        writer.unindent();
        writer.writeLine("}");
        writer.flush();

        String nl = IndentingWriter.lineSeparator;
        assertEquals("class A {" + nl + "\tint x = 1" + nl + "\t\tdeeper" + nl + "}" + nl, out.toString());
    }
}
