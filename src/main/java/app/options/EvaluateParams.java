package app.options;

import java.io.File;

import cmdline.ArgumentSpec.ArgumentDescription;
import cmdline.ArgumentSpec.OptionalArgument;

public interface EvaluateParams {
  
  /**
   * Unlike printErrors, this has no default, so a model file must be given.
   */
  @ArgumentDescription(valueName = "model", description = "the model file to be evaluated.")
  File getModel();
  
  @ArgumentDescription(valueName = "true|false", description = "if true will print false negatives and false positives.")
  @OptionalArgument(defaultValue="false")
  Boolean getPrintErrors();  
}
