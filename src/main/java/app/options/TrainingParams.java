package app.options;

import java.io.File;

import cmdline.ArgumentSpec.ArgumentDescription;

/**
 * Inherits cutoff, iterations, params and language, and adds only the output model file.
 */
public interface TrainingParams extends ToolParams {
  
  @ArgumentDescription(valueName = "modelFile", description = "output model file.")
  File getModelFile();
}
