package app.nlp.train;

import opennlp.tools.cmdline.params.TrainingToolParams;

import java.io.IOException;

import opennlp.tools.cmdline.TerminateToolException;

import opennlp.tools.cmdline.AbstractTrainerTool;
import opennlp.tools.coref.CorefSample;
import opennlp.tools.coref.CorefTrainer;

/**
 * Training tool bound to CorefSample, with its arguments described by TrainingArgs.
 */
public class EntityTrainingTool extends AbstractTrainerTool<CorefSample, EntityTrainingTool.TrainingArgs> {
  
  public EntityTrainingTool() { super(CorefSample.class, TrainingArgs.class); }

  @Override
  public void run(String format, String[] args) {

    // Base setup runs first, because the call below reads params and sampleStream.
    super.run(format, args);

    try { CorefTrainer.train(params.getModel().toString(), sampleStream, true, true);
    } catch(IOException e) {
      // An IOException from reading or indexing the data ends the tool with status -1, keeping the
      // cause.
      throw new TerminateToolException(-1,
          "IO error while reading training data or indexing data: " + e.getMessage(), e);
    }
  }

  /**
   * Joins the entity parameters with the TrainingToolParams parameters into one argument set.
   */
  public interface TrainingArgs extends EntityToolParams, TrainingToolParams {}

}
