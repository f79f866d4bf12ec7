/*
 * Declares the command-line options for training a part-of-speech tagger on top of OpenNLP's basic
 * training parameters, and ArgumentParser reads each getter's annotations to parse and describe
 * its argument.
 */
package tagger.config;

import opennlp.tools.cmdline.params.BasicTrainingParams;

import java.io.File;

import opennlp.tools.cmdline.ArgumentParser.OptionalParameter;
import opennlp.tools.cmdline.ArgumentParser.ParameterDescription;

public interface TaggerOptions extends BasicTrainingParams
{
  @OptionalParameter
  @ParameterDescription(description = "A sub-class of POSTaggerFactory where to get implementation and resources.",
      valueName = "factoryName")
  String getFactoryName();

  @OptionalParameter
  @ParameterDescription(description = "The XML tag dictionary file",
      valueName = "dictionaryPath")
  File getDictionaryPath();

  /**
   * Only the model type has a default, maxent; the other getters here return null when their
   * option is omitted.
   */
  @OptionalParameter(defaultValue = "maxent")
  @ParameterDescription(description = "The type of the token name finder model. One of maxent|perceptron|perceptron_sequence.",
      valueName = "maxent|perceptron|perceptron_sequence")
  String getType();

  /**
   * Setting this cutoff creates or expands a mutable tag dictionary.
   */
  @OptionalParameter
  @ParameterDescription(description = "TagDictionary cutoff. If specified will create/expand a mutable TagDictionary",
      valueName = "tagDictCutoff")
  Integer getTagDictCutoff();

  @OptionalParameter
  @ParameterDescription(description = "NGram cutoff. If not specified will not create ngram dictionary.", valueName = "cutoff")
  Integer getNgramCutoff();

}
