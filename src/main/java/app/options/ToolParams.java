/*
 * Training options layered on the language argument. The cutoff defaults to 5 and iterations to
 * 100, and a params file, when given, overrides both values as the descriptions state.
 */
package app.options;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;
import opennlp.tools.cmdline.ArgumentParser.OptionalParameter;

public interface ToolParams extends LanguageParams {
  
  @ParameterDescription(valueName = "num", description = "minimal number of times a feature must be seen, ignored if " +
      "-params is used.")
  @OptionalParameter(defaultValue = "5")
  Integer getCutoff();
  
  @ParameterDescription(valueName = "num", description = "number of training iterations, ignored if -params is used.")
  @OptionalParameter(defaultValue="100")
  Integer getIterations();
  
  @ParameterDescription(valueName = "paramsFile", description = "training parameters file.")
  @OptionalParameter
  String getParams();
}
