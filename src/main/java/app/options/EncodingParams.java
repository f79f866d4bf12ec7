/*
 * Declares the text encoding option. Its default, DEFAULT_CHARSET, is a marker the argument parser
 * must map to a Charset, since it is not itself a charset name.
 */
package app.options;

import java.nio.charset.Charset;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;
import opennlp.tools.cmdline.ArgumentParser.OptionalParameter;

public interface EncodingParams {

  @ParameterDescription(valueName = "charsetName", description = "encoding for reading and writing text, if absent the " +
        "system default is used.")
  @OptionalParameter(defaultValue = "DEFAULT_CHARSET")
  Charset getEncoding();
}
