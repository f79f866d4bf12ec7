package maxent.train;

import java.io.IOException;
import java.io.Reader;

import opennlp.maxent.Evalable;
import opennlp.maxent.GIS;
import opennlp.model.Event;
import opennlp.model.EventStream;
import opennlp.model.MaxentModel;

public class ModelEvaluator {

	/**
	 * Evaluates classifier on an evaluationStream features and provided text
	 * @param classifier
	 * @param testData
	 * @param src
	 */
	public static void evaluate(MaxentModel classifier, Reader testData, Evalable src) {
		evaluateVerbose(classifier,testData,src,false);
	}
		
	/**
	 * Evaluates classifier on an evaluationStream features and a provided text
	 * 
	 * @param classifier
	 * @param testData
	 * @param src
	 * @param verbose	Outputs predictions before precision and recall
	 */
	public static void evaluateVerbose(MaxentModel classifier, Reader testData, Evalable src, boolean verbose) {

		// Events are collected up front; an outcome equal to the default outcome counts as a
		// negative.
		Event[] dataSet = src.getEventCollector(testData).getEvents(true);
		String front = src.getNegativeOutcome();

		float target = 0.0f;
		float selected = 0.0f;
		float correct = 0.0f;

		for(int i = 0; i < dataSet.length; i++) {
			String predicted = classifier.getBestOutcome(classifier.eval(dataSet[i].getContext()));
			String actual = dataSet[i].getOutcome();

			if(verbose) {
				System.out.println(actual + " " + predicted);
			}

			// target counts non-default actual labels; selected counts wrong non-default
			// predictions; correct counts exact non-default matches.
			if(!actual.equals(front)) target++;
			if(!predicted.equals(front) && !predicted.equals(actual)) selected++;
			else if(actual.equals(predicted) && !actual.equals(front)) correct++;

		}

		// Example: correct 8, selected 2, target 10 gives precision 0.8 and recall 0.8. With no
		// data both print NaN.
		float precision = correct / (selected +  correct);
		float recall = correct / target;

		System.out.println("Precision: " + precision);
		System.out.println("Recall:    " + recall);
	}

	public static void trainFromArgs(String[] args, Evalable src) throws IOException {
	}	

	
	/**
	 * Trains a model for the given event stream, using 100 training iterations
	 * and the given feature cut off
	 * @param eventStream
	 * @return the trained classifier
	 * @throws IOException
	 */
	public static MaxentModel trainModel(EventStream eventStream, int featureCount) throws IOException {
		// Fixed at 100 iterations; featureCount is passed as the third argument.
		return GIS.trainModel(eventStream, 100, featureCount);
	}
}
