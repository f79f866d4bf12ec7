/*
 * Finds spans by running regular expressions over the tokens joined with single spaces, keeping
 * only matches that start and end on token boundaries and reporting them as token-index spans
 * labelled with type, which may be null.
 */
package nlp.spanfind;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import opennlp.tools.util.Span;

public final class PatternSpanFinder implements SpanFinder {
    public final Pattern[] patterns;
    public final String type;

    public PatternSpanFinder(Pattern[] patterns, String type) {
        if (patterns == null || patterns.length == 0) {
            throw new IllegalArgumentException("patterns must not be null or empty!");
        }
        this.patterns = patterns;
        this.type = type;
    }

    public PatternSpanFinder(Pattern[] patterns) {
        if (patterns == null || patterns.length == 0) {
            throw new IllegalArgumentException("patterns must not be null or empty!");
        }
        this.patterns = patterns;
        this.type = null;
    }

    @Override
    public Span[] find(String[] tokens) {
        // a mapping between string positions and token index.
        Map<Integer, Integer> mappings = new HashMap<>();
        StringBuffer textBuilder = new StringBuffer(tokens.length * 10);
        for (int i = 0; i < tokens.length; i++) {
            // Both edges of each token are recorded: for ["New", "York"] the map is 0→0, 3→1, 4→1,
            // 8→2, so a match of "York" at 4..8 becomes Span(1, 2).
            mappings.put(textBuilder.length(), i);
            textBuilder.append(tokens[i]);
            mappings.put(textBuilder.length(), i + 1);
            if (i < tokens.length - 1) {
                textBuilder.append(' ');
            }
        }

        Collection<Span> spans = new LinkedList<>();
        // Spans follow pattern order, and overlapping or identical spans from different patterns
        // are all kept.
        for (Pattern p : patterns) {
            Matcher m = p.matcher(textBuilder);
            while (m.find()) {
                Integer start = mappings.get(m.start());
                Integer end = mappings.get(m.end());
                if (start != null && end != null) {
                    spans.add(new Span(start, end, type));
                }
            }
        }

        return spans.toArray(new Span[spans.size()]);
    }

    @Override
    public void close() {}
}
