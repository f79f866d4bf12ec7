package app.options;

import cmdline.ArgumentSpec.ArgumentDescription;

/**
 * Root of the tool option chain. TrainingParams reaches it through ToolParams.
 */
public interface LanguageParams {

  /**
   * Retrieves the language that the text is in.
   */
  @ArgumentDescription(valueName = "language", description = "language which is being processed.")
  String getLang();
}
