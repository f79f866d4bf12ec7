/*
 * Cross-validation options read by the OpenNLP argument parser: a fold count that defaults to 10
 * and an error-printing flag that defaults to false.
 */
package app.options;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;
import opennlp.tools.cmdline.ArgumentParser.OptionalParameter;

public interface CrossValidationParams {
  
  @ParameterDescription(valueName = "num", description = "number of folds, default is 10.")
  @OptionalParameter(defaultValue="10")
  Integer getFolds();
  
  @ParameterDescription(valueName = "true|false", description = "if true will print false negatives and false positives.")
  @OptionalParameter(defaultValue="false")
  Boolean getPrintErrors();
}
