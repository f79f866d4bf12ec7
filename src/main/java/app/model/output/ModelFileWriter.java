/*
 * Writes an OpenNLP perceptron model to a file and picks the format from the file name: a .gz
 * ending adds gzip compression, then a .bin ending selects binary and any other ending selects
 * plain text. The constructor builds the stream chain and the delegate writer. The overridden
 * primitive writes and close forward to the delegate, so the superclass's serialization goes
 * through it.
 */
package app.model.output;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPOutputStream;

import opennlp.model.AbstractModel;
import opennlp.model.AbstractModelWriter;
import opennlp.perceptron.BinaryPerceptronModelWriter;
import opennlp.perceptron.PerceptronModelWriter;
import opennlp.perceptron.PlainTextPerceptronModelWriter;

public class ModelFileWriter extends PerceptronModelWriter {

    public final AbstractModelWriter writer;

    public ModelFileWriter(AbstractModel model, File file) throws IOException {
        super(model);

        String filename = file.getName();
        FilterOutputStream output;

        if (filename.endsWith(".gz")) {
            output = new GZIPOutputStream(new FileOutputStream(file));
            // drop the ".gz" suffix so the inner format can be detected
            filename = filename.substring(0, filename.length() - 3);
        }

        else {
            output = new DataOutputStream(new FileOutputStream(file));
        }

        if (filename.endsWith(".bin")) {
            writer = new BinaryPerceptronModelWriter(model, new DataOutputStream(output));
        }

        else {
            // No charset is given, so the text is encoded with the platform default.
            writer = new PlainTextPerceptronModelWriter(model, new BufferedWriter(
                    new OutputStreamWriter(output)));
        }
    }

    @Override
    public void close() throws IOException {
        // The stream chain opened in the constructor is released only through the delegate. For
        // .gz files the compressed output is complete only once the GZIPOutputStream is finished.
        writer.close();
    }

    @Override
    public void writeDouble(double d) throws IOException {
        writer.writeDouble(d);
    }

    @Override
    public void writeInt(int i) throws IOException {
        writer.writeInt(i);
    }

    @Override
    public void writeUTF(String s) throws IOException {
        writer.writeUTF(s);
    }

}
