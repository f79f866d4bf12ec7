/*
 * Adds a required output model file to the cutoff, iteration, params and language options
 * inherited from ToolParams.
 */
package app.options;

import java.io.File;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;

public interface TrainingParams extends ToolParams {
  
  @ParameterDescription(valueName = "modelFile", description = "output model file.")
  File getModelFile();
}
