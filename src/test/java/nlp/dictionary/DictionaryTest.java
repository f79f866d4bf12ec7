/*
 * Parses a dictionary with one entry per line, serialises it and reads it back, checking that
 * size, membership and token counts survive. Lookup in the parsed dictionary matches new york
 * against New York. A dictionary built with true that holds Bush and bush must still hold two
 * entries after a round trip.
 */
package nlp.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

import tokens.TokenList;

public class DictionaryTest {
    @Test
    public void parsesWhatItSerialised() throws IOException {
        // The blank line adds nothing, leaving three entries of 1 to 3 tokens each.
        Dictionary dictionary = Dictionary.parse(new StringReader("New York\nBerlin\n\nSan Francisco Bay\n"));
        assertEquals(3, dictionary.size());
        assertTrue(dictionary.contains(new TokenList("new", "york")));
        assertEquals(1, dictionary.getMinTokenCount());
        assertEquals(3, dictionary.getMaxTokenCount());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        dictionary.serialize(out);
        Dictionary read = new Dictionary(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(dictionary, read);
        assertTrue(read.contains(new TokenList("San", "Francisco", "Bay")));
        // York alone is not an entry; only the whole token sequence New York matches.
        assertFalse(read.contains(new TokenList("York")));
    }

    @Test
    public void readingBackKeepsEntriesThatDifferOnlyInCase() throws IOException {
        Dictionary dictionary = new Dictionary(true);
        dictionary.add(new TokenList("Bush"));
        dictionary.add(new TokenList("bush"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        dictionary.serialize(out);

        assertEquals(2, new Dictionary(new ByteArrayInputStream(out.toByteArray())).size());
    }
}
