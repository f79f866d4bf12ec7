package maxent.train;

import opennlp.model.MaxentModel;

/**
 * Handles the state for passing data from one thing that emits to another handle
 * applies a lock for exclusive handling
 *
 */
public class DispatchGate {
	/**
	 * holdCount counts acquire calls not yet released; release reopens the gate once it reaches
	 * zero or below.
	 */
	public int holdCount = 0;
	public boolean open = true;
	public Thread owner = null;
	public EventSink sink;

	public DispatchGate(EventSink eventSink) {
		this.sink = eventSink;
	}

	public void release() {
		if (--holdCount <= 0) {
			open = true;
		}
	}

	public synchronized void dispatch(MaxentModel classifier) {
		this.owner = Thread.currentThread();
		while (!open) {
			Thread.yield();
		}
		this.sink.accept(classifier);
		this.owner = null;
	}

	public void acquire() {
		// Joins the thread currently inside dispatch, if any, before closing the gate.
		Thread current = this.owner;
		if (current != null) {
			try {
				current.join();
			} catch (InterruptedException e) {
			}
		}
		open = false;
		holdCount++;
	}
}
