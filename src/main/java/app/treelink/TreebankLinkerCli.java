package app.treelink;

import j40.f_2;
import j40.h_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k40.l_2;

import opennlp.tools.coref.LinkerMode;

import y40.j_2;

/**
 * Reads one parse per line. A blank line ends a document, which is then linked and printed with
 * entity numbers.
 */
@Deprecated
public class TreebankLinkerCli extends f_2 {

    public TreebankLinkerCli(String modelDirectory,
            LinkerMode mode) throws IOException {
        super(modelDirectory, mode);
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("Usage: TreebankLinker model_directory < parses");
            System.exit(1);
        }
        String modelDirectory = args[0];

        BufferedReader in;
        // A second argument names an input file. Otherwise input comes from stdin.
        if (1 == args.length) {
            in = new BufferedReader(new InputStreamReader(System.in));
        }
        else {
            in = new BufferedReader(new FileReader(args[1]));
        }

        TreebankLinkerCli linker = new TreebankLinkerCli(modelDirectory,
                LinkerMode.TEST);

        String line;
        List<k40.h_2> allChunks = new ArrayList<>();
        List<j_2> allParses = new ArrayList<>();
        int sentenceNumber = 0;
        for (line = in.readLine(); line != null; line = in.readLine()) {
            // Two blank lines in a row run the linker on an empty array.
            if (line.equals("")) {
                h_2[] chunks = linker
                        .d(allChunks.toArray(new k40.h_2[allChunks.size()]));

                // print out entities with numbers

                new LinkedTreePrinter(allParses, chunks).printAll();

                allChunks.clear();
                allParses.clear();
                // Sentence numbers restart at 0 for each document.
                sentenceNumber = 0;
            }
            else {
                j_2 p = j_2.P1(line);
                allParses.add(p);

                k40.h_2[] newChunks = linker.f()
                        .e(new k40.c_2(p, sentenceNumber));
                for (int ci = 0, cl = newChunks.length; ci < cl; ci++) {
                    // A mention with no parse node gets a new "NML" node over the same span, with
                    // score 1.0. It is added to the tree so the printer can tag it.
                    if (newChunks[ci].e() == null) {

                        j_2 unknownNP = new j_2(p.r1(),
                                newChunks[ci].N7(), "NML", 1.0, 0);
                        p.A1(unknownNP);

                        newChunks[ci]
                                .j(new k40.c_2(unknownNP, sentenceNumber));
                    }
                }

                // Chunks build up over every sentence until the next blank line.
                allChunks.addAll(Arrays.asList(newChunks));
                sentenceNumber++;
            }
        }

        // Runs the last document when the input does not end with a blank line.
        if (allChunks.size() > 0) {
            h_2[] chunks = linker
                    .d(allChunks.toArray(new k40.h_2[allChunks.size()]));
            new LinkedTreePrinter(allParses, chunks).printAll();
        }
    }

    /**
     * Prints each chunk on its own line after its index.
     */
    public static void printChunks(h_2[] de) {

        for (int i = 0; i < de.length; i++) {
            System.out.println(i + " " + de[i]);
        }
    }

    @Override
    public void m() {
        this.g = l_2.w(this.o);
    }

    public TreebankLinkerCli(String modelDirectory,
            LinkerMode mode,
            boolean useDiscourseModel) throws IOException {
        super(modelDirectory, mode, useDiscourseModel);
    }

    public TreebankLinkerCli(String modelDirectory,
            LinkerMode mode,
            boolean useDiscourseModel, double fixedNonReferentialProbability)
                    throws IOException {
        super(modelDirectory, mode, useDiscourseModel,
                fixedNonReferentialProbability);
    }

}
