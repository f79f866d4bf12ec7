package app.options;

import cmdline.ArgumentSpec.ArgumentDescription;
import cmdline.ArgumentSpec.OptionalArgument;

/**
 * Does not extend another params interface. Folds defaults to 10, and error printing is off unless
 * set.
 */
public interface CrossValidationParams {
  
  @ArgumentDescription(valueName = "num", description = "number of folds, default is 10.")
  @OptionalArgument(defaultValue="10")
  Integer getFolds();
  
  @ArgumentDescription(valueName = "true|false", description = "if true will print false negatives and false positives.")
  @OptionalArgument(defaultValue="false")
  Boolean getPrintErrors();
}
