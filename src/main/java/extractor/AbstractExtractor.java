package extractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the character-context feature extractors: a subclass adds one feature string per clue to
 * features, using builder as scratch space.
 */
public abstract class AbstractExtractor {
    /** The characters that end a token around the position being described. */
    public final char[] separators;
    /**
     * builder and features are shared mutable state with no locking, so an instance serves one
     * thread; nothing here clears features.
     */
    public final StringBuilder builder = new StringBuilder();
    public final List<String> features = new ArrayList<>();

    public AbstractExtractor(char[] separators) {
        // The array is kept as given, not copied, so later changes to it reach this extractor.
        this.separators = separators;
    }

    /**
     * Adds the features for one position.
     *
     * @param pp the text before the position
     * @param pn the text after the position
     * @param np the token before
     * @param nn the token after
     */
    public abstract void extract(String pp, String pn, String np, String nn);
}
