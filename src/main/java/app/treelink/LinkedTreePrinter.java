package app.treelink;

import opennlp.tools.coref.DiscourseEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import opennlp.tools.coref.mention.DefaultParse;
import opennlp.tools.coref.mention.MentionContext;
import opennlp.tools.parser.Parse;
import opennlp.tools.util.Span;

/**
 * Prints parse trees as bracketed text. A node linked by a chunk gets "#n" after its type.
 */
public class LinkedTreePrinter {

    public List<Parse> trees;

    public Map<Parse, Integer> entityIndex;

    public LinkedTreePrinter(List<Parse> trees,
            DiscourseEntity[] linkerChunks) {
        this.trees = trees;

        entityIndex = new HashMap<>();

        for (int i = 0; i < linkerChunks.length; i++) {
            DiscourseEntity chunk = linkerChunks[i];

            // Only chunks with more than one mention are numbered. The number is the 1-based array index,
            // so skipped chunks leave gaps. If a parse appears in two chunks, the later chunk
            // wins.
            if (chunk.getNumMentions() > 1) {
                Iterator linked = chunk.getMentions();
                while (linked.hasNext()) {
                    Parse referingParse = ((DefaultParse) ((MentionContext) linked.next()).getParse()).getParse();
                    entityIndex.put(referingParse, i + 1);
                }
            }
        }
    }

    public void printAll() {
        for (int i = 0; i < trees.size(); i++) {
            Parse parse = trees.get(i);
            printTree(parse);
            System.out.println();
        }
    }

    /**
     * Text comes from the node's getText() sliced by span offsets. "TK" nodes print only their text,
     * without brackets.
     */
    public final void printTree(Parse parse) {

        int start = parse.getSpan().getStart();

        if (!parse.getType().equals("TK")) {
            System.out.print("(");
            System.out.print(parse.getType());

            if (entityIndex.containsKey(parse)) {
                System.out.print("#" + entityIndex.get(parse));
            }

            System.out.print(" ");
        }

        Parse[] kids = parse.getChildren();
        for (Parse kid : kids) {
            Span kidSpan = kid.getSpan();

            // Prints the text between the previous child's end and this child's start.
            if (start < kidSpan.getStart()) {
                System.out.print(parse.getText().substring(start, kidSpan.getStart()));
            }

            printTree(kid);
            start = kidSpan.getEnd();
        }

        // Prints the text after the last child. For a node with no children this is its whole
        // span.
        System.out.print(parse.getText().substring(start,
                parse.getSpan().getEnd()));

        if (!parse.getType().equals("TK")) {
            System.out.print(")");
        }
    }
}
