package app.options;

import cmdline.ArgumentSpec.ArgumentDescription;
import cmdline.ArgumentSpec.OptionalArgument;

/**
 * A single flag. Detailed FMeasure output stays off unless set to true.
 */
public interface FMeasureParams {

  @ArgumentDescription(valueName = "true|false", description = "if true will print detailed FMeasure results.")
  @OptionalArgument(defaultValue="false")
  Boolean getDetailedResults();
}
