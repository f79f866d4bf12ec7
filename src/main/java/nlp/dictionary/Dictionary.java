/*
 * Holds a set of multi-token phrases, each a TokenList wrapped in an inner Entry whose equality
 * follows the dictionary's case-sensitivity flag, so lookups and duplicate detection depend on
 * that flag. Phrases enter through add, either directly, from a plain-text Reader with one
 * space-separated phrase per line, or from an OpenNLP dictionary stream. serialize writes them
 * back out in that OpenNLP format. Every add also widens the smallest and largest token counts
 * seen. Iteration yields the phrases as TokenLists, and asStringSet offers a read-only String view
 * over the same live entry set.
 */
package nlp.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import tokens.TokenList;

import opennlp.tools.dictionary.serializer.Attributes;
import opennlp.tools.dictionary.serializer.DictionarySerializer;
import opennlp.tools.dictionary.serializer.EntryInserter;
import opennlp.tools.util.InvalidFormatException;
import opennlp.tools.util.StringList;

public class Dictionary implements Iterable<TokenList> {
    /**
     * A constructor sets this once, and Entry.equals reads it on every comparison, so it decides
     * whether entries that differ only in case count as the same phrase.
     */
    public final boolean caseSensitive;
    /**
     * This is public and is the same set that getEntries and the asStringSet view read from.
     */
    public Set<Entry> entries = new HashSet<>();
    /**
     * This starts high so that the first add lowers it to that phrase's length; on an empty
     * dictionary getMinTokenCount returns 99999 and getMaxTokenCount returns 0.
     */
    public int minTokenCount = 99999;
    public int maxTokenCount = 0;

    public Dictionary() {
        // Matching defaults to case-insensitive.
        this(false);
    }

    public Dictionary(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public static boolean isCaseSensitive(Dictionary dictionary) {
        return dictionary.caseSensitive;
    }

    public static Set getEntries(Dictionary dictionary) {
        return dictionary.entries;
    }

    public Dictionary(InputStream in) throws IOException, InvalidFormatException {
        // the serializer reports whether the stored dictionary is case sensitive
        final List<TokenList> loaded = new ArrayList<>();
        // Entries are buffered in loaded rather than added inside insert. caseSensitive is a final
        // field that is assigned only when create returns, and Entry.equals reads it, so adding
        // during parsing would compare entries as if the flag were false.
        caseSensitive = DictionarySerializer.create(in, new EntryInserter() {
            @Override
            public void insert(opennlp.tools.dictionary.serializer.Entry entry) {
                // Copies each serializer entry's tokens, in order, into an array to build a
                // TokenList; the entry's attributes are dropped.
                StringList read = entry.getTokens();
                String[] tokens = new String[read.size()];
                for (int i = 0; i < tokens.length; i++) {
                    tokens[i] = read.getToken(i);
                }
                loaded.add(new TokenList(tokens));
            }
        });
        // Adding here, after the flag is set, also fills in the min and max token counts.
        for (TokenList tokens : loaded) {
            add(tokens);
        }
    }

    public Dictionary(InputStream in, boolean s) throws IOException, InvalidFormatException {
        this(in);
    }

    /**
     * Builds a case-insensitive dictionary from text holding one phrase per line, with tokens
     * split on spaces. For example, the line "New York" becomes a two-token entry, and both counts
     * become 2 if it is the only line.
     */
    public static Dictionary parse(Reader in) throws IOException {
        BufferedReader lineReader = new BufferedReader(in);

        Dictionary dictionary = new Dictionary();

        String line;
        while ((line = lineReader.readLine()) != null) {

            StringTokenizer lineTokenizer = new StringTokenizer(line, " ");

            // countTokens sizes the array before any token is consumed, so the loop below fills it
            // exactly.
            String tokens[] = new String[lineTokenizer.countTokens()];

            // A blank or all-space line yields zero tokens and adds nothing.
            if (tokens.length > 0) {
                int index = 0;

                while (lineTokenizer.hasMoreTokens()) {
                    tokens[index] = lineTokenizer.nextToken();
                    index++;
                }

                dictionary.add(new TokenList(tokens));
            }
        }
        return dictionary;
    }

    /**
     * The returned view reads entries on each call, so later adds and removes show through. Its
     * contains wraps the string in a TokenList and uses Entry equality, so the result follows the
     * case flag.
     */
    public Set<String> asStringSet() {

        return new AbstractSet<String>() {

            @Override
            public boolean contains(Object o) {
                if (o instanceof String) {
                    String stringEntry = (String) o;

                    return Dictionary.getEntries(Dictionary.this).
                            contains(new Entry(new TokenList(stringEntry)));
                } else {
                    return false;
                }
            }

            @Override
            public Iterator<String> iterator() {
                final Iterator<Entry> entryIterator =
                        Dictionary.getEntries(Dictionary.this).iterator();

                return new Iterator<String>() {

                    @Override
                    public boolean hasNext() {
                        return entryIterator.hasNext();
                    }

                    @Override
                    public String next() {
                        // For a multi-token entry such as "New York", this returns only "New".
                        return Entry.tokensOf(entryIterator.next()).
                                tokenAt(0);
                    }

                    @Override
                    public void remove() {
                        // Because remove throws, this view cannot change the dictionary.
                        throw new UnsupportedOperationException();
                    }
                };
            }

            @Override
            public int size() {
                // This counts entries, not tokens.
                return Dictionary.getEntries(Dictionary.this).size();
            }
        };
    }

    public int getMaxTokenCount() {
        return maxTokenCount;
    }

    public int getMinTokenCount() {
        return minTokenCount;
    }

    @Override
    public Iterator<TokenList> iterator() {

        final Iterator<Entry> entryIterator = entries.iterator();

        return new Iterator<TokenList>() {

            @Override
            public boolean hasNext() {
                return entryIterator.hasNext();
            }

            @Override
            public TokenList next() {
                return Entry.tokensOf(entryIterator.next());
            }

            @Override
            public void remove() {
                // Unlike the asStringSet iterator, this deletes the current entry from entries;
                // the min and max token counts stay as they were.
                entryIterator.remove();
            }
        };
    }

    public boolean contains(TokenList tokens) {
        // Matching uses the dictionary's case rule through Entry.equals and Entry.hashCode.
        return entries.contains(new Entry(tokens));
    }

    /**
     * A duplicate under Entry equality leaves entries unchanged, but the counts are updated
     * whether or not the entry is new. For example, adding a 1-token phrase and then a 3-token
     * phrase gives min 1 and max 3.
     */
    public void add(TokenList tokens) {
        entries.add(new Entry(tokens));
        minTokenCount = Math.min(minTokenCount, tokens.size());
        maxTokenCount = Math.max(maxTokenCount, tokens.size());
    }

    public void remove(TokenList tokens) {
        // This removes the entry that matches under the case rule; the min and max counts are not
        // recomputed.
        entries.remove(new Entry(tokens));
    }

    /**
     * Writes every entry in OpenNLP's dictionary format with empty attributes and the case flag.
     * It walks iterator(), so entries come out in HashSet order.
     */
    public void serialize(OutputStream out) throws IOException {
        DictionarySerializer.serialize(out, new Iterator<opennlp.tools.dictionary.serializer.Entry>() {

            public Iterator<TokenList> entryIterator = Dictionary.this.iterator();

            @Override
            public boolean hasNext() {
                return entryIterator.hasNext();
            }

            @Override
            public opennlp.tools.dictionary.serializer.Entry next() {

                TokenList tokens = entryIterator.next();

                // The TokenList's tokens field is wrapped into the StringList that the serializer
                // entry expects.
                return new opennlp.tools.dictionary.serializer.Entry(new StringList(tokens.tokens), new Attributes());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        }, caseSensitive);
    }

    public int size() {
        return entries.size();
    }

    /**
     * Entry is an inner, non-static class so that equals can read the enclosing dictionary's case
     * flag; two entries compare under the rule of the dictionary that created the receiving entry.
     */
    public class Entry {

        public final TokenList tokens;

        public static TokenList tokensOf(Entry entry) {
            return entry.getTokens();
        }

        public Entry(TokenList tokens) {
            this.tokens = tokens;
        }

        public final TokenList getTokens() {
            return tokens;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Entry) {
                Entry entry = (Entry) o;

                // A case-sensitive dictionary requires TokenList equality; otherwise
                // TokenList.sameTokensIgnoreCase decides.
                if (Dictionary.isCaseSensitive(Dictionary.this))
                    return tokens.equals(entry.getTokens());
                else
                    return tokens.sameTokensIgnoreCase(entry.getTokens());
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The text form is lower-cased so that entries whose text differs only in case get the
            // same hash, which a case-insensitive equals needs. In a case-sensitive dictionary
            // such entries share a hash, but equals still tells them apart.
            return tokens.toString().toLowerCase().hashCode();
        }

        @Override
        public String toString() {
            return tokens.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Dictionary) {
            // Two dictionaries are equal when their entry sets are equal; the case flag and the
            // token counts are not compared.
            return entries.equals(((Dictionary) o).entries);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
