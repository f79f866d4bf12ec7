package app.nlp.train;

import opennlp.tools.cmdline.params.BasicTrainingParams;

/**
 * Marker interface: it adds nothing to BasicTrainingParams.
 */
public interface EntityToolParams extends BasicTrainingParams {
  
}
