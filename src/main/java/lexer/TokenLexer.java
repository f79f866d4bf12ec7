/*
 * Splits characters from a Reader into tokens with a table-driven state machine. Static tables
 * expanded from packed strings map each char to a class and each state plus class to a next state.
 * nextToken walks forward from pos, remembers the last accepting state, and on a dead end returns
 * the token type tied to that state, sometimes switching the start state used for the next token.
 * fillBuffer compacts and grows the shared buffer when the scan reaches limit, shifting every
 * position by tokenStart. Input must be attached through a constructor, setInput or reset before
 * nextToken is called.
 */
package lexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class TokenLexer implements TokenSource {
    public static final int LEX_DEFAULT = 0;
    public static final int LEX_ONE = 1;
    public static final int LEX_TWO = 2;

    public static final String EMPTY_MESSAGE = "";
    public static final int EOF = -1;

    public static final int STATE_ONE = 1;

    public static final int LEX_START = 0;
    public static final int LEX_ACTIVE = 2;
    public static final int LEX_NESTED = 3;

    /**
     * DFA state reached so far in the scan that nextToken is running.
     */
    public int state;
    /**
     * End of the last accepted token, where the next scan starts; fillBuffer shifts it when
     * compacting.
     */
    public int pos;
    public int markPos;
    /**
     * Scan position handed to fillBuffer and read back from it, so it survives the shift.
     */
    public int readPos;
    /**
     * Start of the current token in buffer; fillBuffer discards every char before it.
     */
    public int tokenStart;
    /**
     * Count of valid chars in buffer; the scan refills once it reaches this.
     */
    public int limit;
    public int lineNumber;
    public int columnNumber;
    public int charCount;
    /**
     * Set by close or when nextToken returns -1; once set, reaching limit ends the scan without
     * reading input.
     */
    public boolean eof;
    /**
     * Start state for each token's scan; actions 9, 10, 11, 13, 14 and 15 in nextToken change it.
     */
    public int lexState = LEX_DEFAULT;
    /**
     * INITIAL_BUFFER_SIZE is a compile-time constant, so this forward reference is legal;
     * fillBuffer swaps in a larger array when needed.
     */
    public char[] buffer = new char[INITIAL_BUFFER_SIZE];
    public boolean atLineStart = true;

    public Reader input;

    // Expands (count, value) run-length pairs into the target table.
    public static int unpackRunChars(final String packed, int index, final int[] target) {
        // The do-while writes each value at least once, even for a count of 0; the pair (3, 'a')
        // writes 'a' three times. Returns the next free index so calls can be chained.
        int length = packed.length();
        int offset = 0;
        while (offset < length) {
            int count = packed.charAt(offset++);
            char value = packed.charAt(offset++);
            do {
                target[index++] = value;
            } while (--count > 0);
        }
        return index;
    }

    /**
     * Fills actionMap, which maps an accepting state to the case number switched on in nextToken.
     */
    public static int[] createRunChars() {
        int[] target = new int[220];
        unpackRunChars(PACKED_RUNS, LEX_DEFAULT, target);
        return target;
    }

    public static int unpackRunStates(final String packed, int index, final int[] target) {
        int length = packed.length();
        int offset = 0;
        while (offset < length) {
            int count = packed.charAt(offset++);
            char value = packed.charAt(offset++);
            do {
                target[index++] = value;
            } while (--count > 0);
        }
        return index;
    }

    /**
     * Fills stateFlags from the same PACKED_RUNS string; bit 1 marks an accepting state and bit 8
     * a state that ends the scan at once.
     */
    public static int[] createRunStates() {
        int[] target = new int[220];
        unpackRunStates(PACKED_RUNS, LEX_DEFAULT, target);
        return target;
    }

    /**
     * One slot per UTF-16 char value, so nextToken can index this map with any char it reads.
     */
    public static char[] unpackCharMap(final String packed) {
        final char[] result = new char[65536];
        int offset = 0;
        int length = 1778;
        int index = LEX_DEFAULT;
        while (offset < length) {
            int count = packed.charAt(offset++);
            char value = packed.charAt(offset++);
            do {
                result[index++] = value;
            } while (--count > 0);
        }
        return result;
    }

    // Each entry is built from two chars: high 16 bits, then low 16 bits.
    public static int unpackPairs(final String packed, int index, final int[] target) {
        int length = packed.length();
        for (int offset = 0; offset < length; ++offset) {
            target[index++] = (packed.charAt(offset++) << 16) | packed.charAt(offset);
        }
        return index;
    }

    /**
     * rowOffsets holds, for each state, where its row starts in transitions.
     */
    public static int[] createPairs() {
        int[] target = new int[220];
        unpackPairs(PACKED_PAIRS, LEX_DEFAULT, target);
        return target;
    }

    // Run-length expansion where every stored value is offset by one.
    public static int unpackShiftedRuns(final String packed, int index, final int[] target) {
        int length = packed.length();
        int offset = 0;
        while (offset < length) {
            int count = packed.charAt(offset++);
            int value = packed.charAt(offset++) - 1;
            do {
                target[index++] = value;
            } while (--count > 0);
        }
        return index;
    }

    /**
     * Indexed by rowOffsets[state] plus the char class from charMap.
     */
    public static int[] createShiftedTable() {
        int[] target = new int[9744];
        unpackShiftedRuns(PACKED_SHIFTS, LEX_DEFAULT, target);
        return target;
    }

    public static final String PACKED_CHARS = "";
    public static final char[] charMap = unpackCharMap(PACKED_CHARS);

    public static final String PACKED_RUNS = "";
    public static final int[] actionMap = createRunChars();

    public static final String PACKED_PAIRS = "";
    public static final int[] rowOffsets = createPairs();

    public static final String PACKED_SHIFTS = "";
    public static final int[] transitions = createShiftedTable();

    /**
     * Index 1 is used for a scan with no match and 2 for an oversized pushBack; throwError falls
     * back to index 0 for other codes.
     */
    public static final String[] messages = {EMPTY_MESSAGE, EMPTY_MESSAGE, EMPTY_MESSAGE};
    public static final int[] stateFlags = createRunStates();
    public static final int INITIAL_BUFFER_SIZE = 128;

    public static final byte TOKEN_1 = 1;
    public static final byte TOKEN_2 = 2;
    public static final byte TOKEN_3 = 3;
    public static final byte TOKEN_4 = 4;
    public static final byte TOKEN_5 = 5;
    public static final byte TOKEN_6 = 6;
    public static final byte TOKEN_7 = 7;
    public static final byte TOKEN_8 = 8;
    public static final byte TOKEN_9 = 9;

    @Override
    public void setInput(Reader reader) {
        this.input = reader;
    }

    /**
     * Outside callers see one-based bytes while lexState is zero-based; lexState 2 is reported as
     * 3, and setState subtracts the one again.
     */
    public byte getState() {
        return (byte) (getLexState() + 1);
    }

    public void setState(byte state) {
        setLexState(state - 1);
    }

    public final void setLexState(int newState) {
        lexState = newState;
    }

    /**
     * offset counts from tokenStart and is not checked against tokenLength.
     */
    public final char charAt(int offset) {
        return buffer[tokenStart + offset];
    }

    public final void close() throws IOException {
        eof = true;
        // With limit at tokenStart and eof set, the next scan stops at its first char.
        limit = tokenStart;
        if (input != null)
            input.close();
    }

    public final int tokenLength() {
        return pos - tokenStart;
    }

    public int nextToken() throws IOException {
        // Fields are cached in locals for the loop; buffer and limit must be reloaded after each
        // refill because fillBuffer can replace or shift them.
        int bufferLimit = limit;
        char[] localBuffer = buffer;
        final char[] localCharMap = charMap;

        final int[] localShiftedTable = transitions;
        final int[] localOffsetTable = rowOffsets;
        final int[] localActionMap = stateFlags;

        // Repeats only when the matched action is one of 16 to 30, starting a fresh token at pos.
        while (true) {
            int current = pos;
            tokenStart = current;
            readPos = current;

            state = lexState;
            int markedPos = current;
            // -1 means no accepting state was seen, which sends the switch to its default case.
            int action = -1;
            int value;

            LexLoop:
            while (true) {
                int next;
                if (current >= bufferLimit) {
                    if (eof) {
                        value = -1;
                        break LexLoop;
                    }

                    // Positions are shifted by the refill, so re-read them afterwards
                    readPos = current;
                    // markedPos is parked in pos so fillBuffer shifts it with the other positions.
                    pos = markedPos;
                    boolean atEnd = fillBuffer();
                    int refilledPos = readPos;
                    markedPos = pos;
                    localBuffer = buffer;
                    bufferLimit = limit;
                    if (atEnd) {
                        // value -1 is what the default case checks to report end of input.
                        value = -1;
                        break LexLoop;
                    }
                    value = localBuffer[refilledPos];
                    next = refilledPos + 1;
                } else {
                    value = localBuffer[current];
                    next = current + 1;
                }
                int mapValue = localCharMap[value];
                int currentOffset = localShiftedTable[localOffsetTable[state] + mapValue];
                if (currentOffset == -1)
                    break LexLoop;

                state = currentOffset;
                int stateAction = localActionMap[currentOffset];
                // An accepting state records the position after this char as the longest match so
                // far; the scan goes on in case a longer match exists.
                if ((stateAction & 1) == 1) {
                    markedPos = next;
                    action = currentOffset;

                    if ((stateAction & 8) == 8)
                        break LexLoop;
                }
                current = next;
            }

            // Backs up to the last accept, so chars read past it are scanned again; if state was
            // accepting after 2 chars and hit a dead end at 4, pos becomes tokenStart + 2.
            pos = markedPos;

            switch (action >= 0 ? actionMap[action] : action) {
                case 1:
                    return STATE_ONE;
                case 2:
                    return TOKEN_6;
                case 3:
                    return TOKEN_5;
                case 4:
                    return TOKEN_4;
                case 5:
                    return TOKEN_7;
                case 6:
                    return TOKEN_8;
                case 7:
                    return TOKEN_3;
                case 8:
                    return TOKEN_2;
                case 9:
                    // These cases change the start state before returning, so the following token
                    // is scanned from a different row of transitions.
                    setLexState(LEX_TWO);
                    return TOKEN_7;
                case 10:
                    setLexState(LEX_START);
                    return TOKEN_7;
                case 11:
                    setLexState(LEX_START);
                    return TOKEN_8;
                case 12:
                    return TOKEN_9;
                case 13:
                    setLexState(LEX_ONE);
                    return TOKEN_6;
                case 14:
                    setLexState(LEX_NESTED);
                    return TOKEN_8;
                case 15:
                    setLexState(LEX_START);
                    return TOKEN_6;

                // Matches for these actions are dropped: the outer loop starts again with no token
                // returned.
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    break;
                default:
                    // End of input counts only when no char of the new token was consumed;
                    // otherwise the unmatched text raises error 1.
                    if (value == -1 && tokenStart == readPos) {
                        eof = true;
                        return -1;
                    } else
                        throwError(1);
                    break;
            }
        }
    }

    /**
     * Moves pos back so the last count chars of the token are scanned again; count may be at most
     * tokenLength.
     */
    public void pushBack(int count) {
        if (count > tokenLength())
            throwError(2);

        pos -= count;
    }

    /**
     * The buffer array is kept, so memory grown by earlier input is reused.
     */
    public final void reset(Reader reader) {
        input = reader;
        atLineStart = true;
        eof = false;
        limit = 0;
        tokenStart = 0;
        markPos = LEX_DEFAULT;
        pos = LEX_DEFAULT;
        readPos = LEX_DEFAULT;
        charCount = LEX_DEFAULT;
        columnNumber = LEX_DEFAULT;
        lineNumber = LEX_DEFAULT;
        lexState = LEX_DEFAULT;
    }

    public final int getLexState() {
        return lexState;
    }

    /**
     * Builds a new String, so later refills do not change text already returned.
     */
    public final String getText() {
        return new String(buffer, tokenStart, pos - tokenStart);
    }

    public final boolean fillBuffer() throws IOException {
        // Compacts the unconsumed tail to index 0 and moves every position back by the same
        // amount, keeping them relative to the chars they pointed at.
        if (tokenStart > 0) {
            System.arraycopy(buffer, tokenStart, buffer, LEX_DEFAULT, limit - tokenStart);
            limit -= tokenStart;

            readPos -= tokenStart;
            pos -= tokenStart;
            markPos -= tokenStart;
            tokenStart = LEX_DEFAULT;
        }

        // Doubles from readPos: with readPos 128 and a 128-char buffer the new array holds 256.
        if (readPos >= buffer.length) {
            char[] newBuffer = new char[readPos * 2];
            System.arraycopy(buffer, LEX_DEFAULT, newBuffer, LEX_DEFAULT, buffer.length);
            buffer = newBuffer;
        }

        int read = input.read(buffer, limit, buffer.length - limit);
        // A read of -1 reports end of input; limit stays unchanged in that case.
        if (read < 0)
            return true;
        else {
            limit += read;
            return false;
        }
    }

    /**
     * Throws Error rather than a checked exception, so callers of nextToken need no extra throws
     * clause for lexing failures.
     */
    public final void throwError(int code) {
        String message;
        try {
            message = messages[code];
        } catch (ArrayIndexOutOfBoundsException e) {
            message = messages[LEX_DEFAULT];
        }
        throw new Error(message);
    }

    public byte getInitialState() {
        return STATE_ONE;
    }

    public int getFinalState() {
        return TOKEN_9;
    }

    @Override
    public byte nextTokenType() throws IOException {
        return (byte) nextToken();
    }

    @Override
    public int getTokenLength() {
        return tokenLength();
    }

    public TokenLexer() {
    }

    public TokenLexer(Reader reader) {
        this.input = reader;
    }

    public TokenLexer(InputStream inputStream) {
        // InputStreamReader built this way decodes with the platform default charset.
        this(new InputStreamReader(inputStream));
    }
}
