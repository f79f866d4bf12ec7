/*
 * Cross-validates an OpenNLP name finder: SampleGrouper gathers incoming NameSamples into groups
 * that each start at a sample flagged isClearAdaptiveDataSet, CrossValidationPartitioner splits
 * those groups into partitions, and FlatSampleReader turns each training or test partition back
 * into single samples. For every partition, train builds a model with NameFinderME.train,
 * evaluates it on the held-out part and merges the F-measure into results, which getResults
 * returns. Because whole groups are partitioned, samples of one group never land on both the
 * training and the test side.
 */
package nlp.spanfind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import opennlp.tools.namefind.NameFinderME;
import opennlp.tools.namefind.NameSample;
import opennlp.tools.namefind.TokenNameFinderEvaluator;
import opennlp.tools.namefind.TokenNameFinderModel;
import opennlp.tools.util.FilterObjectStream;
import opennlp.tools.util.ObjectStream;
import opennlp.tools.util.TrainingParameters;
import opennlp.tools.util.eval.CrossValidationPartitioner;
import opennlp.tools.util.eval.FMeasure;
import opennlp.tools.util.model.ModelUtil;

public class NameFinder {
    /**
     * Accumulates across calls, so calling train twice merges both runs' scores.
     */
    public FMeasure results = new FMeasure();
    public final String language;

    public final String variant;
    public final byte[] modelBytes;
    public final Map<String, Object> parameters;
    public final TrainingParameters codec;
    /**
     * Passed to each evaluator as evaluation monitors; only the last constructor sets them, so the
     * deprecated ones leave this null.
     */
    public TokenSampleStream[] featureGenerators;

    @Deprecated
    public NameFinder(String language, int cutoff, int iterations) {
        // Reorders the arguments into the (variant, iterations, cutoff) form with no variant.
        this(language, null, iterations, cutoff);
    }


    public void train(ObjectStream<NameSample> samples,
                      int iterations) throws IOException {
        CrossValidationPartitioner.TrainingSampleStream<SampleGroup> batch;
        // The iterations argument sets the number of partitions, and thus how many models are
        // trained and evaluated.
        CrossValidationPartitioner<SampleGroup> batches = new CrossValidationPartitioner<>(new SampleGrouper(samples), iterations);
        while (batches.hasNext()) {
            batch = batches.next();
            // train on the batch, then evaluate on its held-out part
            TokenNameFinderModel model = NameFinderME.train(language, variant,
                    new FlatSampleReader(batch), codec, modelBytes, parameters);
            TokenNameFinderEvaluator evaluator = new TokenNameFinderEvaluator(new NameFinderME(model), featureGenerators);
            evaluator.evaluate(new FlatSampleReader(batch.getTestSampleStream()));
            results.mergeInto(evaluator.getFMeasure());
        }
    }



    public FMeasure getResults() {
        return results;
    }

    @Deprecated
    public NameFinder(String language, String variant, int iterations,
                      int cutoff) {
        this.language = language;
        this.variant = variant;
        this.codec = ModelUtil.createTrainingParameters(iterations, cutoff);
        this.modelBytes = null;
        this.parameters = Collections.emptyMap();
    }

    @Deprecated
    public NameFinder(String language, String variant, byte[] modelBytes,
                      Map<String, Object> factoryDescriptor, int iterations,
                      int cutoff) {
        this.language = language;
        this.variant = variant;
        this.modelBytes = modelBytes;
        this.parameters = factoryDescriptor;
        this.codec = ModelUtil.createTrainingParameters(iterations, cutoff);
    }


    public NameFinder(String language, String variant, TrainingParameters codec,
                      byte[] modelBytes, Map<String, Object> factoryDescriptor,
                      TokenSampleStream... featureGenerators) {
        this.language = language;
        this.variant = variant;
        this.modelBytes = modelBytes;
        this.parameters = factoryDescriptor;
        this.codec = codec;
        this.featureGenerators = featureGenerators;
    }


    public class FlatSampleReader extends FilterObjectStream<SampleGroup, NameSample> {

        public Iterator<NameSample> pending = Collections.<NameSample>emptyList().iterator();

        public FlatSampleReader(ObjectStream<SampleGroup> samples) {
            super(samples);
        }

        @Override
        public NameSample read() throws IOException {
            // Serves the rest of the current group before reading another; the recursive call
            // returns the new group's first sample, or moves past an empty group.
            if (pending.hasNext()) return pending.next();
            SampleGroup group = samples.read();
            if (group != null) {
                pending = Arrays.asList(SampleGroup.tokensOf(group)).iterator();
                return read();
            }
            return null;
        }
    }

    public class SampleGroup {

        public NameSample[] tokens;
        public SampleGroup(NameSample[] tokens) {
            this.tokens = tokens;
        }
        public static NameSample[] tokensOf(SampleGroup group) {
            return group.getTokens();
        }
        public final NameSample[] getTokens() {
            return tokens;
        }
    }

    public class SampleGrouper extends FilterObjectStream<NameSample, SampleGroup> {

        public NameSample lookahead;
        public SampleGrouper(ObjectStream<NameSample> samples) {
            super(samples);
        }
        @Override public SampleGroup read() throws IOException {
            List<NameSample> group = new ArrayList<>();
            // The lookahead holds the sample that ended the previous group because it opens the
            // next one; reading it first keeps it from being lost. For samples A, B(flag), C,
            // D(flag) the groups are [A], [B, C] and [D].
            if (lookahead == null) lookahead = samples.read();
            if (lookahead == null) {
                return null;
            } else {
                group.add(lookahead);
            }
            while ((lookahead = samples.read()) != null) {
                if (lookahead.isClearAdaptiveDataSet()) {
                    break;
                }
                group.add(lookahead);
            }
            if (lookahead == null) {
                lookahead = null;
            }
            return new SampleGroup(group.toArray(new NameSample[group.size()]));
        }
        @Override public void reset() throws IOException, UnsupportedOperationException {
            super.reset();
            // Clearing the lookahead after the underlying reset makes the next read start from the
            // stream's first sample rather than a stale one.
            lookahead = null;
        }
    }
}
