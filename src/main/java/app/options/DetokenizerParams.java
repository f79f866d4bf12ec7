package app.options;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;

public interface DetokenizerParams {

  /**
   * Carries no OptionalParameter default, so a dictionary must be supplied.
   */
  @ParameterDescription(valueName = "dictionary", description = "specifies the file with detokenizer dictionary.")
  String getDictionary();
}
