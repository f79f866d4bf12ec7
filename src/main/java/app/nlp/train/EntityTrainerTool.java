package app.nlp.train;

import opennlp.tools.cmdline.AbstractConverterTool;
import opennlp.tools.coref.CorefSample;

/**
 * Passes c_2.class to the a_2 base, which binds this tool to that type.
 */
public class EntityTrainerTool extends AbstractConverterTool<CorefSample> {
  
  public EntityTrainerTool() { super(CorefSample.class); }
  
}
