package app.options;

import java.nio.charset.Charset;

import cmdline.ArgumentSpec.ArgumentDescription;
import cmdline.ArgumentSpec.OptionalArgument;

public interface EncodingParams {

  /**
   * The DEFAULT_CHARSET default means the system default encoding, as the description states.
   */
  @ArgumentDescription(valueName = "charsetName", description = "encoding for reading and writing text, if absent the " +
        "system default is used.")
  @OptionalArgument(defaultValue = "DEFAULT_CHARSET")
  Charset getEncoding();
}
