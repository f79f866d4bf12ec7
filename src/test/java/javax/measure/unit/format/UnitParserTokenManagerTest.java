/*
 * Feeds unit strings through UnitParserTokenManager and records each token's kind, text and start
 * column until the kind-0 token ends the input. A leading space, which no token starts with, must
 * raise TokenMgrError.
 */
package javax.measure.unit.format;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class UnitParserTokenManagerTest {
    @Test
    public void tokenisesAUnitString() {
        UnitParserTokenManager manager = new UnitParserTokenManager(new SimpleCharStream(new StringReader("kg\u00b7m/s^2")));
        StringBuilder seen = new StringBuilder();
        for (Token t = manager.getNextToken(); t.kind != 0; t = manager.getNextToken()) {
            seen.append(t.kind).append(':').append(t.image).append('@').append(t.beginColumn).append(' ');
        }
        // Columns count from 1 and the middle dot is one character, so m starts at column 4.
        assertEquals("20:kg@1 8:\u00b7@3 20:m@4 9:/@5 20:s@6 10:^@7 14:2@8 ", seen.toString());
    }

    @Test(expected = TokenMgrError.class)
    public void rejectsInputThatNoTokenStartsWith() {
        UnitParserTokenManager manager = new UnitParserTokenManager(new SimpleCharStream(new StringReader(" kg")));
        manager.getNextToken();
    }
}
