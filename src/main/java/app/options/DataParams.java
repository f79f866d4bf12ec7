package app.options;

import java.io.File;

import cmdline.ArgumentSpec.ArgumentDescription;

/**
 * Adds the sample data file to the encoding option inherited from EncodingParams.
 */
public interface DataParams extends EncodingParams {
  
  @ArgumentDescription(valueName = "sampleData", description = "data to be used, usually a file name.")
  File getData();
}
