/*
 * Declares the command-line options for building a dictionary: a plain input file with one entry
 * per line, the output dictionary file, and the encoding inherited from EncodingParameter.
 */
package app.dict;

import java.io.File;

import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;
import opennlp.tools.cmdline.params.EncodingParameter;

public interface DictFileOptions extends EncodingParameter {
    @ParameterDescription(
            description = "Plain file with one entry per line",
            valueName = "in"
    )
    File getInputFile();

    @ParameterDescription(
            description = "The dictionary file.",
            valueName = "out"
    )
    File getDictionaryFile();
}
