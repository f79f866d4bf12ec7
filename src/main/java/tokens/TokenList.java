package tokens;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class TokenList implements Iterable<String>{
    
    // List of tokens that make up this token list
    public String[] tokens;
    
    // Construct token list with a single string token
    public TokenList (String token){
        // Tokens are interned so equal strings share one instance across lists.
        this.tokens = new String[]{token.intern()};
    }

    // Construct token list from an array of string tokens
    public TokenList(String... tokens) {
        if(tokens == null)
            throw new IllegalArgumentException("tokens must not be null");
        if(tokens.length == 0)
            throw new IllegalArgumentException("tokens must not be empty");
        this.tokens = new String[tokens.length];
        for(int i=0; i<tokens.length; i++)
            this.tokens[i] = tokens[i].intern();
    }
    
    // Compare token lists ignoring case
    public boolean sameTokensIgnoreCase(TokenList other){
        // Lists of different length are never equal, even if one is a prefix of the other.
        if(this.size() == other.size()){
            for(int i = 0; i < this.size(); i++){
                if(this.tokenAt(i).compareToIgnoreCase(other.tokenAt(i)) != 0){
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
    
    // Get token at a certain position of the list
    public String tokenAt(int position) {
        return tokens[position];
    }
    
    // Tests if two token lists contain the same tokens in the same order
    @Override
    public boolean equals(Object obj) {
        boolean same = false;
        if(this == obj)
            same = true;
        else if(obj instanceof TokenList) {
            TokenList other = (TokenList)obj;
            // Arrays.equals compares tokens with equals, so case matters here, unlike
            // sameTokensIgnoreCase.
            same = Arrays.equals(this.tokens, other.tokens);
        }
        return same;
    }

    // Get hash code by combining the hash codes of each token
    @Override
    public int hashCode() {
        // Each token contributes its low bits to its own slice of the 32-bit result, earlier
        // tokens taking higher slices. For 3 tokens: 32/3 = 10 bits each and 32%3 = 2 tokens get
        // one extra, giving 11+11+10 = 32 bits. An empty list divides by zero here, which the
        // array constructor prevents.
        int bitsPerToken = 32/this.size(),
            tokensWithExtraBit = 32%this.size(),
            bitsToIgnore = 32-bitsPerToken,
            maskExtraBit = 0xFFFFFFFF >>> (bitsToIgnore+1),
            maskNormal = 0xFFFFFFFF >>> bitsToIgnore,
            h1 = 0;
        int k,bitsToShift,mask,h2,bitsShifted = 0;
        for(int i=0; i<this.size(); i++){
            if(i < tokensWithExtraBit){
                k = bitsPerToken+1;
                bitsToShift = 32-bitsShifted-k;
                mask = maskExtraBit;
            } else {
                k = bitsPerToken;
                bitsToShift = 32-bitsShifted-k;
                mask = maskNormal;
            }
            bitsShifted += k;
            // The mask keeps the low k bits of the token hash, and the shift places them just
            // below the bits already used, so slices never overlap.
            h2 = (tokenAt(i).hashCode() & mask) << bitsToShift;
            h1 |= h2;
        }
        return h1;
    }

    // Tokens iterator
    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            public int index;

            @Override
            public String next() {
                if(!hasNext())
                    throw new NoSuchElementException();
                // The index advances only after the bounds check, so a failed call leaves the
                // iterator unchanged.
                return tokenAt(index++);
            }
            @Override
            public boolean hasNext() {
                return index < size();
            }
            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    // Get token list size in tokens
    public int size() {
        return tokens.length;
    }

    // Token list String representation
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for(int i=0; i<size(); i++){
            sb.append(tokenAt(i));
            // The comma goes between tokens only, so one token prints as [a].
            if(i < size() - 1)
                sb.append(',');
        }
        sb.append(']');
        return sb.toString();
    }

}
