/*
 * Tests PatternSpanFinder, which maps regex matches that cover whole tokens to spans of the given
 * type. It also tests NameFinder, trained on 80 short sentences that each mark one person name,
 * with document boundaries marked in the samples.
 */
package nlp.spanfind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import opennlp.tools.namefind.NameSample;
import opennlp.tools.util.ObjectStreamUtils;
import opennlp.tools.util.Span;
import opennlp.tools.util.model.ModelUtil;

import org.junit.Test;

public class SpanFinderTest {
    @Test
    public void patternFinderMapsWholeTokenMatchesToSpans() {
        PatternSpanFinder finder = new PatternSpanFinder(new Pattern[] {Pattern.compile("New York"),
                Pattern.compile("\\d+"), Pattern.compile("ork")}, "place");

        // New York covers tokens 1 and 2, giving span 1..3, and 42 gives 4..5. ork matches only
        // inside York, not a whole token, so it adds no span.
        Span[] spans = finder.find(new String[] {"From", "New", "York", "to", "42"});

        assertArrayEquals(new Span[] {new Span(1, 3, "place"), new Span(4, 5, "place")}, spans);
    }

    @Test
    public void nameFinderCrossValidatesOverDocuments() throws IOException {
        List<NameSample> samples = new ArrayList<>();
        String[] names = {"John", "Mary", "Peter", "Anna", "Paul", "Lisa"};
        for (int i = 0; i < 40; i++) {
            String name = names[i % names.length];
            // The boolean of NameSample.parse clears adaptive data; setting it on every fourth
            // first sentence splits the samples into documents.
            samples.add(NameSample.parse("<START:person> " + name + " <END> lives in the town .", i % 4 == 0));
            samples.add(NameSample.parse("Yesterday <START:person> " + name + " <END> said hello .", false));
        }
        NameFinder finder = new NameFinder("en", "person", ModelUtil.createTrainingParameters(30, 1), null,
                Collections.<String, Object>emptyMap());

        // The test expects recall above 0.9 and precision within 0.1 of 1.0 from this training
        // run.
        finder.train(ObjectStreamUtils.createObjectStream(samples), 2);

        assertTrue(finder.getResults().getRecallScore() > 0.9);
        assertEquals(1.0, finder.getResults().getPrecisionScore(), 0.1);
    }
}
