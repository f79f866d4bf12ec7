package app.nlp.train;

import opennlp.tools.cmdline.params.BasicTrainingParams;

/**
 * Marker interface: it adds nothing to b_2.
 */
public interface EntityToolParams extends BasicTrainingParams {
  
}
