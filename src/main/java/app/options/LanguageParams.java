package app.options;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;

/**
 * Root of the tool option chain. TrainingParams reaches it through ToolParams.
 */
public interface LanguageParams {

  /**
   * Retrieves the language that the text is in.
   */
  @ParameterDescription(valueName = "language", description = "language which is being processed.")
  String getLang();
}
