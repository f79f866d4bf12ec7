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

	public synchronized void release() {
		if (--holdCount <= 0) {
			open = true;
			notifyAll();
		}
	}

	public synchronized void dispatch(MaxentModel classifier) {
		this.owner = Thread.currentThread();
		boolean interrupted = false;
		while (!open) {
			try {
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		this.sink.accept(classifier);
		this.owner = null;
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	public synchronized void acquire() {
		// Holding the lock waits for a thread handing over inside dispatch to leave it; one waiting
		// there on the closed gate has let the lock go and waits on.
		open = false;
		holdCount++;
	}
}
