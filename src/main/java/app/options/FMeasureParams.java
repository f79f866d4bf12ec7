/*
 * One optional flag that switches on detailed F-measure output and falls back to false when
 * omitted.
 */
package app.options;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;
import opennlp.tools.cmdline.ArgumentParser.OptionalParameter;

public interface FMeasureParams {

  @ParameterDescription(valueName = "true|false", description = "if true will print detailed FMeasure results.")
  @OptionalParameter(defaultValue="false")
  Boolean getDetailedResults();
}
