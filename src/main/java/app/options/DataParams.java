/*
 * Adds a required sample-data file to the encoding option inherited from EncodingParams.
 */
package app.options;

import java.io.File;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;

public interface DataParams extends EncodingParams {
  
  @ParameterDescription(valueName = "sampleData", description = "data to be used, usually a file name.")
  File getData();
}
