/*
 * Marks evaluation monitors that NameFinder hands to its evaluators.
 */
package nlp.spanfind;

import opennlp.tools.namefind.TokenNameFinderEvaluationMonitor;

public interface TokenSampleStream extends TokenNameFinderEvaluationMonitor {}
