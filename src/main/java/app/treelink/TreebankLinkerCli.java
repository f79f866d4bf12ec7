/*
 * Reads one bracketed parse per line from standard input or a file, links coreferent mentions with
 * the OpenNLP linker and prints each tree with entity numbers through LinkedTreePrinter. Blank
 * lines split the input into documents: mentions and parses pile up until a blank line, are linked
 * as one batch, printed, then cleared. Mentions come from the Penn Treebank mention finder that
 * initMentionFinder installs. Any document still pending at end of input is handled after the
 * loop.
 */
package app.treelink;

import opennlp.tools.coref.DefaultLinker;
import opennlp.tools.coref.DiscourseEntity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import opennlp.tools.coref.LinkerMode;
import opennlp.tools.coref.mention.DefaultParse;
import opennlp.tools.coref.mention.Mention;
import opennlp.tools.coref.mention.PTBMentionFinder;
import opennlp.tools.parser.Parse;

@Deprecated
public class TreebankLinkerCli extends DefaultLinker {

    public TreebankLinkerCli(String modelDirectory,
            LinkerMode mode) throws IOException {
        super(modelDirectory, mode);
    }

    public static void main(String[] args) throws IOException {
        // The first argument is the model directory; an optional second argument names a file that
        // is read instead of standard input.
        if (args.length == 0) {
            System.err.println("Usage: TreebankLinker model_directory < parses");
            System.exit(1);
        }
        String modelDirectory = args[0];

        BufferedReader in;
        if (1 == args.length) {
            in = new BufferedReader(new InputStreamReader(System.in));
        }
        else {
            in = new BufferedReader(new FileReader(args[1]));
        }

        // One linker is built and reused for every document in the input.
        TreebankLinkerCli linker = new TreebankLinkerCli(modelDirectory,
                LinkerMode.TEST);

        String line;
        // allChunks and allParses hold the current document only, and sentenceNumber is the index
        // of the next parse within that document.
        List<Mention> allChunks = new ArrayList<>();
        List<Parse> allParses = new ArrayList<>();
        int sentenceNumber = 0;
        for (line = in.readLine(); line != null; line = in.readLine()) {
            // A blank line closes the document: its mentions are linked together, the trees are
            // printed, and all three pieces of state are reset so the next document starts again
            // at sentence 0.
            if (line.equals("")) {
                DiscourseEntity[] chunks = linker
                        .getEntities(allChunks.toArray(new Mention[allChunks.size()]));

                // print out entities with numbers

                new LinkedTreePrinter(allParses, chunks).printAll();

                allChunks.clear();
                allParses.clear();
                sentenceNumber = 0;
            }
            else {
                Parse p = Parse.parseParse(line);
                allParses.add(p);

                Mention[] newChunks = linker.getMentionFinder()
                        .getMentions(new DefaultParse(p, sentenceNumber));
                for (int ci = 0, cl = newChunks.length; ci < cl; ci++) {
                    // A mention with no matching constituent gets a new "NML" node over its span,
                    // inserted into the tree, and the mention is pointed at that node so the
                    // printer can number it.
                    if (newChunks[ci].getParse() == null) {

                        Parse unknownNP = new Parse(p.getText(),
                                newChunks[ci].getSpan(), "NML", 1.0, 0);
                        p.insert(unknownNP);

                        newChunks[ci]
                                .setParse(new DefaultParse(unknownNP, sentenceNumber));
                    }
                }

                allChunks.addAll(Arrays.asList(newChunks));
                sentenceNumber++;
            }
        }

        // This catches input that does not end with a blank line; a final document with parses but
        // no mentions prints nothing.
        if (allChunks.size() > 0) {
            DiscourseEntity[] chunks = linker
                    .getEntities(allChunks.toArray(new Mention[allChunks.size()]));
            new LinkedTreePrinter(allParses, chunks).printAll();
        }
    }

    /**
     * Each entity is printed after its 0-based array index, one per line, unlike the 1-based
     * numbers LinkedTreePrinter uses.
     */
    public static void printChunks(DiscourseEntity[] de) {

        for (int i = 0; i < de.length; i++) {
            System.out.println(i + " " + de[i]);
        }
    }

    /**
     * main relies on this finder when it calls getMentionFinder, and the finder is built on the
     * linker's head finder.
     */
    @Override
    protected void initMentionFinder() {
        this.mentionFinder = PTBMentionFinder.getInstance(this.headFinder);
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
