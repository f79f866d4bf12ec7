package maxent.train;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import opennlp.maxent.DataStream;

/**
 * This class is responsible to read in all the data and 
 * supply a stringstream to it (usually one line of text) 
 */
public class LineStream implements DataStream {

	/**
	 * Holds the line read ahead; null means the reader is exhausted or a read failed.
	 */
	public String nextLine;
	
	public BufferedReader reader;
	
	/**
	 * Create a lineStream with a Reader wrapped in a buffered stream
	 * before initialization 
	 * @param datafr reader
	 */
	public LineStream(Reader datafr) {
		reader = new BufferedReader(datafr);
		try {
			nextLine = reader.readLine();
		} catch (IOException e) {		
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasNext() {
		return (nextLine != null);
	}

	@Override
	public Object nextToken() {
		// Returns the buffered line and reads the next one ahead.
		String ans = nextLine;
		try {
			nextLine = reader.readLine();
		} catch (Exception e) {		
			e.printStackTrace();
			nextLine = null;
		}
		return ans;
	}

}
