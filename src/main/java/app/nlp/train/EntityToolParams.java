package app.nlp.train;

import e40.b_2;

/**
 * Marker interface: it adds nothing to b_2.
 */
public interface EntityToolParams extends b_2 {
  
}
