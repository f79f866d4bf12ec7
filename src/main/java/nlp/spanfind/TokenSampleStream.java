package nlp.spanfind;

import training.SampleStream;

/**
 * Stream of Event samples; NameFinder hands these to its evaluator as feature generators.
 */
public interface TokenSampleStream extends SampleStream<Event> {}
