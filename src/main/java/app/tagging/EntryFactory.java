package app.tagging;

import opennlp.tools.parser.Parse;
import opennlp.tools.util.Span;

/** Builds the flat tree of a token row: the row's text with one token node per token. */
public final class EntryFactory {
    /** The type of a token node, as OpenNLP's parser names it. */
    public static final String TOKEN = "TK";
    /** The type of a tree not yet complete. */
    public static final String INCOMPLETE = "INC";

    private EntryFactory() {
    }

    /**
     * Joins the tokens with single spaces and gives each token node the span of its token in that
     * text, so {"a", "bc"} gives "a bc" with spans 0-1 and 2-4.
     */
    public static Parse create(String[] tokens) {
        StringBuilder text = new StringBuilder();
        int[] starts = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            // Taken after the space is appended, so a span never includes the separator.
            starts[i] = text.length();
            text.append(tokens[i]);
        }
        String sentence = text.toString();
        Parse root = new Parse(sentence, new Span(0, sentence.length()), INCOMPLETE, 1, 0);
        for (int i = 0; i < tokens.length; i++) {
            root.insert(new Parse(sentence, new Span(starts[i], starts[i] + tokens[i].length()), TOKEN, 0, i));
        }
        return root;
    }
}
