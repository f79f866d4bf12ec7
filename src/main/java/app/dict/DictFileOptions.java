package app.dict;

import options.BaseOptions;

import java.io.File;

/**
 * Command-line options naming an input word list and the dictionary file it maps to.
 */
public interface DictFileOptions extends BaseOptions {
    @cli.CommandLine.Option(
            description = "Plain file with one entry per line",
            valueName = "in"
    )
    File getInputFile();

    @cli.CommandLine.Option(
            description = "The dictionary file.",
            valueName = "out"
    )
    File getDictionaryFile();
}
