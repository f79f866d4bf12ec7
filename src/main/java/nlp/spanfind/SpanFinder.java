/*
 * Finds token-index spans in a token array; close releases the finder.
 */
package nlp.spanfind;

import opennlp.tools.util.Span;

public interface SpanFinder {

    Span[] find(String[] tokens);

    void close();
}
