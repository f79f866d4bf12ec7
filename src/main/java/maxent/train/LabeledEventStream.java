package maxent.train;

import java.io.FileReader;
import java.io.IOException;

import opennlp.maxent.BasicContextGenerator;
import opennlp.maxent.ContextGenerator;
import opennlp.maxent.DataStream;
import opennlp.model.AbstractEventStream;
import opennlp.model.Event;
import opennlp.model.EventStream;
import opennlp.model.RealValueFileEventStream;

/**
 * EventStream for streams in which events are labeled with a value at the end of the line.
 * Example: Feature1 Feature2 .. FeatureN outcome
 */
public class LabeledEventStream extends AbstractEventStream {

	public DataStream source;

	/**
	 * The next parsed event, or null when nothing is buffered; filled ahead by the constructor and
	 * by next.
	 */
	public Event pending;

	public ContextGenerator indexer = new BasicContextGenerator();

	public LabeledEventStream(DataStream intesnsionalDataStream) {
		this.source = intesnsionalDataStream;

		// Check if further data is available
		if (this.source.hasNext()) {
			// read in next data
			String eventReadIn = (String) this.source.nextToken();
			// read in next event
			this.pending = parseEvent(eventReadIn);
		}
	}

	/**
	 * Special run method for debugging
	 * @param args
	 * @throws IOException
	 */
	public static void dump(String[] args) throws IOException {
		EventStream s = new LabeledEventStream(new LineStream(
				new FileReader(args[0])));
		while (s.hasNext()) {
			System.out.println(s.next());
		}
	}

	public final Event parseEvent(String eventString) {
		Event ans;
		// Example: "a b c yes" gives features [a, b, c] and outcome "yes". Only the last space
		// splits off the outcome.
		int lastSpace = eventString.lastIndexOf(' ');

		// Skip lines that contain no ' '
		if (lastSpace == -1) 
			return null;
		
		// Pull out the features x1 x2 ... before the outcome
		String outcome = eventString.substring(0, lastSpace);
		// tokenize the features and create an array from it
		String tokens[] = outcome.split("\\s+");
		// Array for features
		float featureValues[] = RealValueFileEventStream.parseContexts(tokens);
		// The outcome follows the last space
		outcome = eventString.substring(lastSpace + 1);
		
		// Set the extensional, intensional data
		ans = new Event(outcome, tokens, featureValues);
		return ans;
	}

	/**
	 * Skips lines that parseEvent rejects for having no space, until an event is found or input
	 * ends.
	 */
	@Override
	public boolean hasNext() {
		// Check if there is a new event
		while (this.pending == null && source.hasNext()) {
			this.pending = parseEvent((String) source.nextToken());
		}
		return this.pending != null;
	}

	@Override
	public Event next() {
		while (this.pending == null && source.hasNext()) {
			String eventReadIn = (String) source.nextToken();
			this.pending = parseEvent(eventReadIn);
		}

		// Null when the input holds no further event.
		Event current = this.pending;

		// Reads one line ahead; a rejected line leaves pending null for the next call to skip
		// past.
		if (source.hasNext()) {
			this.pending = parseEvent((String) source.nextToken());
		} else {
			this.pending = null;
		}
		return current;
	}
}
