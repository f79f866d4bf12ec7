/*
 * Evaluation options: the model file is required because it has no OptionalParameter, while error
 * printing is optional and stays off unless true is given.
 */
package app.options;

import java.io.File;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;
import opennlp.tools.cmdline.ArgumentParser.OptionalParameter;

public interface EvaluateParams {
  
  @ParameterDescription(valueName = "model", description = "the model file to be evaluated.")
  File getModel();
  
  @ParameterDescription(valueName = "true|false", description = "if true will print false negatives and false positives.")
  @OptionalParameter(defaultValue="false")
  Boolean getPrintErrors();  
}
