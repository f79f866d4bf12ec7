/*
 * Flattens the phrases from an iterator of TokenLists into one set of single tokens, consuming the
 * iterator. For example, "New York" and "York" give {New, York}, and contains then matches a token
 * exactly and case-sensitively.
 */
package nlp.dictionary;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import tokens.TokenList;

public class TokenSet {

    public Set<String> tokens;

    public TokenSet(Iterator<TokenList> tokenEntries) {

        tokens = new HashSet<>();

        while (tokenEntries.hasNext()) {

            TokenList tokenList = tokenEntries.next();

            for (int i = 0; i < tokenList.size(); i++) {

                tokens.add(tokenList.tokenAt(i));
            }
        }
    }

    public boolean contains(String token) {
        return tokens.contains(token);
    }
}
