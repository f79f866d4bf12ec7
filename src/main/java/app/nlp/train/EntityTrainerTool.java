package app.nlp.train;

import j40.c_2;
import y30.a_2;

/**
 * Passes c_2.class to the a_2 base, which binds this tool to that type.
 */
public class EntityTrainerTool extends a_2<c_2> {
  
  public EntityTrainerTool() { super(c_2.class); }
  
}
