package nlp.spanfind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import params.ModelParams;
import tokens.Emitter;
import tokens.FilterObjectStream;
import tokens.ObjectStream;
import training.BatchStream;
import training.ResultSet;

import opennlp.tools.namefind.TokenNameFinderModel;

public class NameFinder {
    /**
     * Results from every batch of every train call are merged here and never cleared.
     */
    public ResultSet results = new ResultSet();
    public final String language;

    public final String variant;
    public final byte[] modelBytes;
    public final Map<String, Object> parameters;
    public final Emitter codec;
    public TokenSampleStream[] featureGenerators;

    @Deprecated
    public NameFinder(String language, int cutoff, int iterations) {
        this(language, null, cutoff, iterations);
    }


    /**
     * Events are grouped into sentences, then batched. Each batch trains a fresh model from the
     * same settings and is scored on its held-out part.
     */
    public void train(ObjectStream<Event> samples,
                      int iterations) throws IOException {
        BatchStream.Batch<SampleGroup> batch;
        BatchStream<SampleGroup> batches = new BatchStream<>(new SampleGrouper(samples), iterations);
        while (batches.hasNext()) {
            batch = batches.next();
            // train on the batch, then evaluate on its held-out part
            TokenNameFinderModel model = ModelNameFinder.train(language, variant,
                    new FlatSampleReader(batch), codec, modelBytes, parameters);
            NameFinderEvaluator evaluator = new NameFinderEvaluator(new ModelNameFinder(model), featureGenerators);
            evaluator.evaluate(new FlatSampleReader(batch.getHeldOutStream()));
            results.merge(evaluator.getResults());
        }
    }



    public ResultSet getResults() {
        return results;
    }

    @Deprecated
    public NameFinder(String language, String variant, int iterations,
                      int cutoff) {
        this.language = language;
        this.variant = variant;
        this.codec = ModelParams.create(cutoff, iterations);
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
        this.codec = ModelParams.create(iterations, cutoff);
    }


    public NameFinder(String language, String variant, Emitter codec,
                      byte[] modelBytes, Map<String, Object> factoryDescriptor,
                      TokenSampleStream... featureGenerators) {
        this.language = language;
        this.variant = variant;
        this.modelBytes = modelBytes;
        this.parameters = factoryDescriptor;
        this.codec = codec;
        this.featureGenerators = featureGenerators;
    }


    /**
     * Flattens sentence groups back into a single stream of events.
     */
    public class FlatSampleReader extends FilterObjectStream<SampleGroup, Event> {

        public Iterator<Event> pending = Collections.<Event>emptyList().iterator();

        public FlatSampleReader(ObjectStream<SampleGroup> samples) {
            super(samples);
        }

        @Override
        public Event read() throws IOException {
            if (pending.hasNext()) return pending.next();
            SampleGroup group = source.read();
            if (group != null) {
                pending = Arrays.asList(SampleGroup.tokensOf(group)).iterator();
                // An empty group leaves pending empty, so this moves on to the next group. Null is
                // returned only when the source is exhausted.
                return read();
            }
            return null;
        }
    }

    /**
     * Keeps the given array as is; tokensOf and getTokens return the same array.
     */
    public class SampleGroup {

        public Event[] tokens;
        public SampleGroup(Event[] tokens) {
            this.tokens = tokens;
        }
        public static Event[] tokensOf(SampleGroup group) {
            return group.getTokens();
        }
        public final Event[] getTokens() {
            return tokens;
        }
    }

    /**
     * A group runs from the held event up to, but not including, the next event whose isStart() is
     * true. The first event is always taken, whatever isStart() says.
     */
    public class SampleGrouper extends FilterObjectStream<Event, SampleGroup> {

        public Event lookahead;
        public SampleGrouper(ObjectStream<Event> samples) {
            super(samples);
        }
        @Override public SampleGroup read() throws IOException {
            List<Event> group = new ArrayList<>();
            // Lookahead is null only on the first read or after reset; otherwise it holds the
            // start event that ended the previous group.
            if (lookahead == null) lookahead = source.read();
            if (lookahead == null) {
                return null;
            } else {
                group.add(lookahead);
            }
            while ((lookahead = source.read()) != null) {
                if (lookahead.isStart()) {
                    break;
                }
                group.add(lookahead);
            }
            if (lookahead == null) {
                lookahead = null;
            }
            return new SampleGroup(group.toArray(new Event[group.size()]));
        }
        @Override public void reset() throws IOException, UnsupportedOperationException {
            super.reset();
            // Clears the held event so a reread does not begin with an event from the earlier
            // pass.
            lookahead = null;
        }
    }
}
