package maxent.train;

import maxent.core.Classifier;

/**
 * Receives each classifier handed over by DispatchGate.dispatch.
 */
public interface EventSink {
	public void accept(Classifier classifier);
}
