package app.nlp.train;

import opennlp.tools.cmdline.AbstractConverterTool;
import opennlp.tools.coref.CorefSample;

/**
 * Passes CorefSample.class to the AbstractConverterTool base, which binds this tool to that type.
 */
public class EntityTrainerTool extends AbstractConverterTool<CorefSample> {
  
  public EntityTrainerTool() { super(CorefSample.class); }
  
}
