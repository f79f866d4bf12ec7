/*
 * Wraps a stream of TableData and, on each read, turns every row of tokens into an OpenNLP Parse.
 * Each row becomes a Parse from EntryFactory, typed TOP, and gets one node per existing child,
 * carrying the POSTagger's tag for that index, plus one node per noun-phrase chunk found by the
 * Chunker. The parses, one per row and in row order, are stored back into the same TableData,
 * which is then returned.
 */
package app.tagging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import opennlp.tools.chunker.Chunker;
import opennlp.tools.parser.Parse;
import opennlp.tools.postag.POSTagger;
import opennlp.tools.util.FilterObjectStream;
import opennlp.tools.util.ObjectStream;
import opennlp.tools.util.Span;

/**
 * 逐行读取 TableData，对每一行进行翻译和打标记，结果写回 TableData。
 */
public class TaggingReader extends FilterObjectStream<TableData, TableData> {

    public final POSTagger translator;
    public final Chunker tagger;

    public TaggingReader(POSTagger translator, Chunker tagger, ObjectStream<TableData> reader) {
        super(reader);
        this.translator = translator;
        this.tagger = tagger;
    }

    @Override
    public TableData read() throws IOException {
        // A null from the wrapped stream marks its end and is passed straight through as the final
        // null.
        TableData data = samples.read();
        if (null != data) {
            List<Parse> entries = new ArrayList<>();
            Parse entry;
            Parse[] children;
            for (String[] line : data.getRows()) {
                entry = EntryFactory.create(line);

                entry.setType("TOP");
                children = entry.getChildren();
                // 翻译
                String[] translated = translator.tag(line);
                // Tags are indexed by child position, so children.length must not exceed
                // line.length, or translated[i] runs past the array.
                for (int i = 0; i < children.length; i++) {
                    entry.insert(new Parse(entry.getText(), children[i].getSpan(), translated[i], 1.0, children[i].getHeadIndex()));
                }

                // 打标记
                for (Span raw : tagger.chunkAsSpans(line, translated)) {
                    // Only chunks typed NP add a node; chunks of any other type are dropped.
                    if ("NP".equals(raw.getType())) {
                        entry.insert(new Parse(entry.getText(), new Span(0, 0), raw.getType(), 1.0, entry.getHeadIndex()));
                    }
                }
                entries.add(entry);
            }
            data.setEntries(entries);
            return data;
        }
        return null;
    }
}
