package app.options;

import cmdline.ArgumentSpec.ArgumentDescription;
import cmdline.ArgumentSpec.OptionalArgument;

/**
 * Cutoff and iterations default to 5 and 100; their descriptions say a params file overrides both.
 */
public interface ToolParams extends LanguageParams {
  
  @ArgumentDescription(valueName = "num", description = "minimal number of times a feature must be seen, ignored if " +
      "-params is used.")
  @OptionalArgument(defaultValue = "5")
  Integer getCutoff();
  
  @ArgumentDescription(valueName = "num", description = "number of training iterations, ignored if -params is used.")
  @OptionalArgument(defaultValue="100")
  Integer getIterations();
  
  @ArgumentDescription(valueName = "paramsFile", description = "training parameters file.")
  @OptionalArgument
  String getParams();
}
