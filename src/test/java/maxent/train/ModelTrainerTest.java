/*
 * Trains models with ModelTrainer.main on a small comma-separated weather file and reads each
 * written model back with GenericModelReader. In the data the first field alone decides the last:
 * every sunny row is out and every rain row is in. Both the maxent run and the perceptron run,
 * each limited to 50 iterations, must classify by it.
 */
package maxent.train;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import opennlp.model.GenericModelReader;
import opennlp.model.MaxentModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelTrainerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String DATA = "sunny,warm,out\nsunny,hot,out\nrain,cold,in\nrain,warm,in\n"
            + "sunny,cold,out\nrain,hot,in\n";

    private MaxentModel train(String... options) throws IOException {
        File data = tmp.newFile("weather.csv");
        Files.write(data.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        File model = new File(tmp.getRoot(), "weather.bin.gz");
        // Options come first, then the data path and the model path, so args has two more slots
        // than options.
        String[] args = new String[options.length + 2];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = data.getPath();
        args[options.length + 1] = model.getPath();

        ModelTrainer.main(args);

        return new GenericModelReader(model).getModel();
    }

    private static String classify(MaxentModel model, String... context) {
        // eval gives a probability for each outcome given the context features, and getBestOutcome
        // names the most probable one.
        return model.getBestOutcome(model.eval(context));
    }

    @Test
    public void maxentTrainerTrainsAndTheModelClassifies() throws IOException {
        MaxentModel model = train("-maxit", "50");
        assertEquals("out", classify(model, "sunny", "cold"));
        assertEquals("in", classify(model, "rain", "hot"));
    }

    @Test
    public void perceptronModelIsWrittenThroughModelFileWriter() throws IOException {
        MaxentModel model = train("-perceptron", "-maxit", "50");
        assertEquals("out", classify(model, "sunny", "warm"));
        assertEquals("in", classify(model, "rain", "cold"));
    }
}
