package app.tagging;

import java.util.ArrayList;
import java.util.List;

import opennlp.tools.parser.Parse;

/** A batch of token rows, and the tagged trees built for them (one per row, in row order). */
public class TableData {
    public final List<String[]> rows;
    /**
     * Starts empty. setEntries swaps the list, and the getters return the lists themselves rather
     * than copies.
     */
    public List<Parse> entries = new ArrayList<>();

    public TableData(List<String[]> rows) {
        this.rows = rows;
    }

    public List<String[]> getRows() {
        return rows;
    }

    public List<Parse> getEntries() {
        return entries;
    }

    public void setEntries(List<Parse> entries) {
        this.entries = entries;
    }
}
