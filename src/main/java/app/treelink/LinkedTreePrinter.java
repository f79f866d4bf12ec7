package app.treelink;

import j40.h_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k40.i_2;

import tokens.y_2;

import y40.j_2;

/**
 * Prints parse trees as bracketed text. A node linked by a chunk gets "#n" after its type.
 */
public class LinkedTreePrinter {

    public List<j_2> trees;

    public Map<j_2, Integer> entityIndex;

    public LinkedTreePrinter(List<j_2> trees,
            h_2[] linkerChunks) {
        this.trees = trees;

        entityIndex = new HashMap<>();

        for (int i = 0; i < linkerChunks.length; i++) {
            h_2 chunk = linkerChunks[i];

            // Only chunks whose e() exceeds 1 are numbered. The number is the 1-based array index,
            // so skipped chunks leave gaps. If a parse appears in two chunks, the later chunk
            // wins.
            if (chunk.e() > 1) {
                Iterator linked = chunk.d();
                while (linked.hasNext()) {
                    j_2 referingParse = ((k40.c_2) ((i_2) linked.next()).e()).c();
                    entityIndex.put(referingParse, i + 1);
                }
            }
        }
    }

    public void printAll() {
        for (int i = 0; i < trees.size(); i++) {
            j_2 parse = trees.get(i);
            printTree(parse);
            System.out.println();
        }
    }

    /**
     * Text comes from the node's r1() sliced by span offsets. "TK" nodes print only their text,
     * without brackets.
     */
    public final void printTree(j_2 parse) {

        int start = parse.N7().i();

        if (!parse.getType().equals("TK")) {
            System.out.print("(");
            System.out.print(parse.getType());

            if (entityIndex.containsKey(parse)) {
                System.out.print("#" + entityIndex.get(parse));
            }

            System.out.print(" ");
        }

        j_2[] kids = parse.P();
        for (j_2 kid : kids) {
            y_2 kidSpan = kid.N7();

            // Prints the text between the previous child's end and this child's start.
            if (start < kidSpan.i()) {
                System.out.print(parse.r1().substring(start, kidSpan.i()));
            }

            printTree(kid);
            start = kidSpan.f();
        }

        // Prints the text after the last child. For a node with no children this is its whole
        // span.
        System.out.print(parse.r1().substring(start,
                parse.N7().f()));

        if (!parse.getType().equals("TK")) {
            System.out.print(")");
        }
    }
}
