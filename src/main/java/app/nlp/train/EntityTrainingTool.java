package app.nlp.train;

import e40.i_2;

import j40.e_2;

import java.io.IOException;

import opennlp.tools.cmdline.TerminateToolException;

import j40.c_2;
import y30.d_2;

/**
 * Training tool bound to c_2, with its arguments described by TrainingArgs.
 */
public class EntityTrainingTool extends d_2<c_2, EntityTrainingTool.TrainingArgs> {
  
  public EntityTrainingTool() { super(c_2.class, TrainingArgs.class); }

  @Override
  public void j(String format, String[] args) {

    // Base setup runs first, because the call below reads c and f.
    super.j(format, args);

    try { e_2.c(c.e().toString(), f, true, true);
    } catch(IOException e) {
      // An IOException from reading or indexing the data ends the tool with status -1, keeping the
      // cause.
      throw new TerminateToolException(-1,
          "IO error while reading training data or indexing data: " + e.getMessage(), e);
    }
  }

  /**
   * Joins the entity parameters with the i_2 parameters into one argument set.
   */
  public interface TrainingArgs extends EntityToolParams, i_2 {}

}
