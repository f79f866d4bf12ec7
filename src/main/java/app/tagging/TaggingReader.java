package app.tagging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.Entry;
import tagger.Tagger;
import tokens.AllAudioFilePresenter;
import tokens.BaseReader;
import tokens.PathUtils;
import translation.Translator;

/**
 * 逐行读取 TableData，对每一行进行翻译和打标记，结果写回 TableData。
 */
public class TaggingReader extends BaseReader<TableData, TableData> {

    public final Translator translator;
    public final Tagger tagger;

    public TaggingReader(Translator translator, Tagger tagger, PathUtils<TableData> reader) {
        super(reader);
        this.translator = translator;
        this.tagger = tagger;
    }

    @Override
    public TableData read() throws IOException {
        // A null from the wrapped reader means there is no more data; it is passed on as null and
        // nothing is translated or tagged.
        TableData data = reader.read();
        if (null != data) {
            List<Entry> entries = new ArrayList<>();
            Entry entry;
            Entry[] children;
            // Each row of the batch becomes exactly one TOP entry, in row order.
            for (String[] line : data.getRows()) {
                entry = EntryFactory.create(line);

                entry.setType("TOP");
                // The children array is read here, before any child is added below.
                children = entry.getChildren();
                // 翻译
                String[] translated = translator.translate(line);
                for (int i = 0; i < children.length; i++) {
                    // Each added child copies the name and level of the child at the same index,
                    // takes the translated text, and gets a fixed score of 1.0.
                    entry.addChild(new Entry(entry.getId(), children[i].getName(), translated[i], 1.0, children[i].getLevel()));
                }

                // 打标记
                for (AllAudioFilePresenter raw : tagger.tag(line, translated)) {
                    // Only tags named "NP" are kept; every other tag from the tagger is dropped.
                    if ("NP".equals(raw.getName())) {
                        // An NP child gets a zero position and the parent's level, not a level of
                        // its own.
                        entry.addChild(new Entry(entry.getId(), new AllAudioFilePresenter(0, 0), raw.getName(), 1.0, entry.getLevel()));
                    }
                }
                entries.add(entry);
            }
            // The entries list is rebuilt for every batch and replaces whatever the data held
            // before.
            data.setEntries(entries);
            return data;
        }
        return null;
    }
}
