/*
 * Feeds one batch, holding a single row of three tokens, through a reader built on canned
 * part-of-speech and chunking answers. The test checks the parse tree the reader builds for that
 * row, and that reading past the end of the stream gives null.
 */
package app.tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import opennlp.tools.chunker.Chunker;
import opennlp.tools.parser.Parse;
import opennlp.tools.postag.POSTagger;
import opennlp.tools.util.ObjectStreamUtils;
import opennlp.tools.util.Span;

import org.junit.Test;

public class TaggingReaderTest {
    /**
     * Builds a dynamic proxy of the interface that returns the given answer for the named method
     * and throws for any other call, so an unexpected call fails the test.
     */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, final String method, final Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                return answer;
            }
            throw new UnsupportedOperationException(m.getName());
        });
    }

    @Test
    public void tagsEachRowAndKeepsOnlyNounPhraseChunks() throws Exception {
        POSTagger posTagger = answering(POSTagger.class, "tag", new String[] {"DT", "NN", "VBD"});
        // The span 0–2 NP covers "The cat", and the span 2–3 VP covers "sat".
        Chunker chunker = answering(Chunker.class, "chunkAsSpans",
                new Span[] {new Span(0, 2, "NP"), new Span(2, 3, "VP")});
        TableData batch = new TableData(Collections.singletonList(new String[] {"The", "cat", "sat"}));
        TaggingReader reader = new TaggingReader(posTagger, chunker,
                ObjectStreamUtils.createObjectStream(Arrays.asList(batch)));

        TableData read = reader.read();

        assertEquals(1, read.getEntries().size());
        Parse tree = read.getEntries().get(0);
        StringBuffer shown = new StringBuffer();
        tree.show(shown);
        // The expected shape is an empty NP node under TOP followed by the three tagged tokens;
        // the VP span leaves no node.
        assertEquals("(TOP (NP )(DT The) (NN cat) (VBD sat))", shown.toString());
        // The stream held one batch, so the next read gives null.
        assertNull(reader.read());
    }
}
