package maxent.train;

import java.io.File;
import java.io.FileReader;

import opennlp.model.AbstractModel;

import app.model.output.ModelFileWriter;
import opennlp.maxent.BasicEventStream;
import opennlp.maxent.GIS;
import opennlp.maxent.GISModel;
import opennlp.maxent.io.SuffixSensitiveGISModelWriter;
import opennlp.model.AbstractEventStream;
import opennlp.model.AbstractModelWriter;
import opennlp.model.OnePassDataIndexer;
import opennlp.model.OnePassRealValueDataIndexer;
import opennlp.perceptron.PerceptronTrainer;

/**
 * Main class which calls the GIS procedure after using the EventStream
 * to preprocess the data. 
 */
public class ModelTrainer {

	/**
	 * Copied into GIS.SMOOTHING_OBSERVATION before maxent training; useSmoothing defaults
	 * to false and is read only for -real maxent training.
	 */
	public static double smoothing = 0.1;
	public static boolean useSmoothing;

	public static void main(String[] args) {
		if (args.length == 0)
			printUsageAndExit();
		int ai = 0;
		// Default algorithm setting
		String algorithmName = "maxent";
		// Gaussian smoothing
		double sigma = 1.0;
		int realValued = 0;
		
		// CutOff
		int maxit = 100;
		int cutoff = 1; 
		
		// Option parsing
		while (args[ai].startsWith("-")) {
			// Option - Real valued features
			if (args[ai].equals("-real"))
				realValued = 1;
			// Option - type of algorithm
			else if (args[ai].equals("-perceptron"))
				algorithmName = "perceptron";
			// Option - max iteration limit
			else if (args[ai].equals("-maxit"))
				maxit = Integer.parseInt(args[++ai]);
			// Option - frequency cut off 
			else if (args[ai].equals("-cutoff"))
				cutoff = Integer.parseInt(args[++ai]);
			// Option - gaussian smoothing
			else if (args[ai].equals("-sigma"))
				sigma = Double.parseDouble(args[++ai]);
			else {
				// Any unrecognised flag prints this message and the usage, then exits with status
				// 1.
				System.err.println("Unknown option: " + args[ai]);
				printUsageAndExit();
			}
			// Value-taking options have already advanced ai past their argument, so this steps to
			// the next flag.
			ai++;
		}
		// Train filename
		String trainingDataFilename = args[ai++];
		// Model filename
		String modelFilename = args[ai++];
		// Two positional arguments must follow the options: training data, then the model output
		// path. Any exception below is printed and main simply returns.
		try {
			// Without -real each line is comma-separated values; with -real each line is
			// space-separated features followed by the outcome.
			AbstractEventStream es;
			// Read data from file
			FileReader datafr = new FileReader(new File(trainingDataFilename));
			// If -real is set, value data
	
			if (realValued == 0) // One with -real is the labeled events
				es = new BasicEventStream(new LineStream(datafr), ",");
			else
				es = new LabeledEventStream(new LineStream(datafr));

			File outputFile = new File(modelFilename);
			AbstractModelWriter writer;
			// Algorithm MaxEnt
			if (algorithmName.equals("maxent")) {
				// Smoothing
				GIS.SMOOTHING_OBSERVATION = smoothing;
	
				// Train
				GISModel model;
				// Plain data is trained with the Gaussian sigma; real-valued data is wrapped with
				// cutoff and trained with useSmoothing instead.
				if (realValued == 0) {
					model = GIS.trainModel(es, maxit, cutoff, sigma);
				} else {
					// Use cutoff as feature threshold
					OnePassRealValueDataIndexer rvStream =	new OnePassRealValueDataIndexer(es, cutoff);
					model = GIS.trainModel(maxit, rvStream, useSmoothing);
				}
				writer = new SuffixSensitiveGISModelWriter(model, outputFile);
			}
			// alternative algorithm perceptron method 
			else if (algorithmName.equals("perceptron")) { 
				// cutoff is applied to the stream and also passed as the trainer's third argument.
				OnePassDataIndexer acs =	new OnePassDataIndexer(es, cutoff);
				AbstractModel model = new PerceptronTrainer().trainModel(maxit, acs, cutoff);
				writer = new ModelFileWriter(model, outputFile);
			}
			else {
				throw new RuntimeException("Unknown model type: " + algorithmName);
			}
			writer.persist();
		} catch (Exception e) {
			System.out.print("Unable to create model due to exception: ");
			System.out.println(e);
			e.printStackTrace();
		}
	}


	/**
	 * Exits with status 1; the text lists only -real, not the other options.
	 */
	public static void printUsageAndExit() {
		System.err.println("java ModelTrainer [-real] dataFile modelFile");
		System.exit(1);
	}
}
