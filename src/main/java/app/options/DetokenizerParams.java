package app.options;

import cmdline.ArgumentSpec.ArgumentDescription;

public interface DetokenizerParams {

  /**
   * Carries no OptionalArgument default, so a dictionary must be supplied.
   */
  @ArgumentDescription(valueName = "dictionary", description = "specifies the file with detokenizer dictionary.")
  String getDictionary();
}
