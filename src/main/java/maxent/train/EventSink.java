/*
 * Receives each MaxentModel that DispatchGate.dispatch hands over once its gate is open.
 */
package maxent.train;

import opennlp.model.MaxentModel;

public interface EventSink {
	public void accept(MaxentModel classifier);
}
