package lexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Routines used in scanning for the longest match of a regular expression.
 */
public class TokenScanner implements TokenSource {
    /** The buffer for character data. */
    public char[] buffer = new char[BUFFER_CAPACITY];

    /** The end of the current match in the buffer. */
    public int cursor;

    /** The current lexical state. */
    public int lexicalState = 0;

    public static final String EMPTY_TEXT_A = "";
    public int lineCount;
    public boolean firstRead = true;
    
    /** The reader the characters are taken from. */
    public Reader input;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_STRING = 1;
    public static final int STATE_COMMENT = 2;


    public static final String EMPTY_TEXT_G = "";
    public static final byte TOKEN_TYPE_1 = 1;

    public static final byte TOKEN_TYPE_2 = 2;
    public static final byte TOKEN_TYPE_3 = 3;
    
    public static final byte TOKEN_TYPE_4 = 4;
    
    public static final byte TOKEN_TYPE_5 = 5;
    
    public static final byte TOKEN_TYPE_6 = 6;
    

    public static final byte TOKEN_TYPE_7 = 7;

    public static final byte TOKEN_TYPE_8 = 8;

    public static final byte TOKEN_TYPE_9 = 9;

    /** The current state of the automaton. */
    public int dfaState;
    public int columnCount;
    
    public static final int ACTION_REDUCE = 2;

    public static final int ACTION_NONE = 0;
    public static final int ACTION_SHIFT = 1;
    public static final String EMPTY_TEXT_T = "";

    
    public static final int[] STATE_ROW_MAP = buildStateRowMap();
    public static final int[] ACCEPT_FLAGS = buildAcceptTable();
    public static final int[] TOKEN_ACTIONS = buildActionTable();
    public static final int[] TRANSITION_TABLE = buildTransitionTable();
    public static final String[] ERROR_MESSAGES = new String[] { EMPTY_TEXT_A,
                                               EMPTY_TEXT_G,
                                               EMPTY_TEXT_T };

    public static final char[] CHAR_CLASS_MAP = buildCharClassMap("");
    public int markPos;
    public int limit;

    /** The code returned at the end of input. */
    public static final int EOF_CODE = -1;

    public static final String EMPTY_TEXT_W = "";

    public static final String EMPTY_TEXT_Y = "";

    /** Indicates whether the scanner has encountered an end of file. */
    public boolean atEof;
    
    public static boolean strictValidation = false;
    
    /** The start of the current lexeme in the buffer. */
    public int tokenStart;
    public int charCount;
    public int anchor;
    /** The initial capacity of the input buffer. */
    public static final int BUFFER_CAPACITY = 128;

    public TokenScanner() {}

    /** Sets the input to a reader. */
    @Override
    public void setInput(Reader input) {
        this.input = input;
    }

    /**
     * Gets the state code of the scanner. For internal use only.
     * 
     * @return the state code
     * @see #setStateCode(byte)
     */
    public byte getStateCode() {
        int localStateCode = getLexicalState();

        return (byte) (localStateCode + 1);
    }

    /**
     * Unpacks and returns the elements of an {@code int} array with run-length
     * compression; for internal static and run-time initialization.
     * 
     * @param compressed
     *            the compressed {@code int} array
     * @param position
     *            the first position to initialize in the array
     * @param target
     *            the result array
     * @return the position of the last initialized entry
     */
    public static int unpackActionRuns(String compressed, int position,
	    int[] target) {
	int index = 0;
	int length = compressed.length();

	while (index < length) {
	    int run = compressed.charAt(index);
	    index++;

	    char item = compressed.charAt(index);
	    index++;

	    do {
		target[position] = item;
		position++;
		run--;
	    } while (run > 0);
	}

	return position;
    }

    /**
     * Unpacks and returns an {@code int} array with run-length compression; for
     * internal static initialization of the parsing actions.
     * 
     * @return the unpacked int array
     */
    public static int[] buildActionTable() {
	int[] result = new int[214];
	unpackActionRuns("", 0, result);

	return result;
    }

    /**
     * Unpacks the elements of an {@code int} array with run-length compression;
     * for internal static and run-time initialization.
     * 
     * @param compressed
     *            The compressed {@code int} array.
     * @param position
     *            The first position to initialize in the array.
     * @param target
     *            The result array.
     * @return The position of the last initialized entry.
     */
    public static int unpackAcceptRuns(String compressed, int position,
	    int[] target) {
	int index = 0;
	int length = compressed.length();

	while (index < length) {
	    int run = compressed.charAt(index);
	    index++;

	    char item = compressed.charAt(index);
	    index++;

	    do {
		target[position] = item;
		position++;
		run--;
	    } while (run > 0);
	}

	return position;
    }

    @Override
    public byte nextTokenType() throws IOException {
        return (byte) scanToken();
    }
    
    /**
     * Unpacks the elements of an {@code int} array with run-length compression;
     * for internal static initialization of the state attributes.
     * 
     * @return The unpacked int array.
     */
    public static int[] buildAcceptTable() {
	int[] result = new int[214];
	unpackAcceptRuns("", 0, result);

	return result;
    }

    @Override
    public int getTokenLength() {
        return matchLength();
    }

    /**
     * Unpacks the elements of a {@code char} array with run-length compression;
     * for internal static initialization of the character classes.
     * 
     * @param compressed
     *            The compressed {@code char} array.
     * @return The character class map.
     */
    public static char[] buildCharClassMap(String compressed) {
	char[] result = new char[0x10000];
	int index = 0;
	int position = 0;

	while (index < 1778) {
	    int run = compressed.charAt(index);
	    index++;

	    char item = compressed.charAt(index);
	    index++;

	    do {
		result[position] = item;
		position++;
		run--;
	    } while (run > 0);
	}

	return result;
    }

    /**
     * Unpacks and returns the elements of an {@code int} array of high/low
     * pairs; for internal static and run-time initialization.
     * 
     * @param compressed
     *            the compressed {@code int} array
     * @param position
     *            the first position to initialize in the array
     * @param target
     *            the result array
     * @return the position of the last initialized entry
     */
    public static int unpackRowPairs(String compressed, int position,
	    int[] target) {
	int index = 0;
	int length = compressed.length();
	while (index < length) {
	    int high = compressed.charAt(index);
	    index++;

	    int low = compressed.charAt(index);
	    index++;

	    target[position] = high << 16 | low;
	    position++;
	}

	return position;
    }

    /**
     * Unpacks and returns an {@code int} array of high/low pairs; for
     * internal static initialization of the row map.
     * 
     * @return the unpacked int array
     */
    public static int[] buildStateRowMap() {
	int[] result = new int[214];
	unpackRowPairs("", 0, result);

	return result;
    }

    /**
     * Unpacks and returns a compressed table of transitions; for internal
     * static and run-time initialization.
     * 
     * @param compressed
     *            the compressed {@code int} array
     * @param position
     *            the first position to initialize in the array
     * @param target
     *            the result array
     * @return the position of the last initialized entry
     */
    public static int unpackTransitions(String compressed, int position,
	    int[] target) {
	int index = 0;
	int length = compressed.length();

	while (index < length) {
	    int run = compressed.charAt(index);
	    index++;

	    char item = compressed.charAt(index);
	    index++;

	    do {
		target[position] = item - 1;
		position++;
		run--;
	    } while (run > 0);
	}

	return position;
    }

    /**
     * Unpacks and returns a compressed table of transitions, for static
     * initialization.
     * 
     * @return an int array of transitions
     */
    public static int[] buildTransitionTable() {
	int[] result = new int[9456];
	unpackTransitions("", 0, result);

	return result;
    }

    /**
     * Gets the character code in the lexeme at a particular offset.
     * 
     * @param position
     *            The offset from the first character in the lexeme.
     */
    public final char charAt(int position) {
        return this.buffer[tokenStart + position];
    }

    /**
     * Marks the end of input and closes the reader.
     * 
     * @exception IOException
     *                Thrown by the standard library methods of {@code Reader}.
     */
    public final void closeInput() throws IOException {
        atEof = true;
        limit = tokenStart;

        if (input != null) {
            input.close();
        }
    }

    /**
     * Gets the number of characters in the lexeme.
     * 
     * @return The length of the lexeme.
     */
    public final int matchLength() {
        return cursor - tokenStart;
    }

    /**
     * Scans the next token.
     * 
     * @return The number of the token found.
     * @exception IOException
     *                Thrown by the standard library methods of {@code Reader}.
     */
    public int scanToken() throws IOException {
        int localCapacity = limit;
        char[] localInput = buffer;
        char[] localCharacterMap = TokenScanner.CHAR_CLASS_MAP;
        int[] localTransitions = TokenScanner.TRANSITION_TABLE;
        int[] localRowMap = TokenScanner.STATE_ROW_MAP;
        int[] localAttributes = ACCEPT_FLAGS;

        while (true) {
            int localEndRead = cursor;
            tokenStart = localEndRead;
            markPos = localEndRead;
            dfaState = lexicalState;

            int localMatchEnd = localEndRead;
            int localAction = -1;
            int localInputChar;

            while (true) {
                int localNextPos;

                if (localEndRead >= localCapacity) {
                    if (atEof) {
                        localInputChar = EOF_CODE;
                        break;
                    }
                    markPos = localEndRead;
                    cursor = localMatchEnd;

                    boolean eof = fillBuffer();

                    int localMarkPosition = markPos;
                    localMatchEnd = cursor;
                    localInput = buffer;
                    localCapacity = limit;

                    if (eof) {
                        localInputChar = EOF_CODE;
                        break;
                    }
                    localInputChar = localInput[localMarkPosition];
                    localNextPos = localMarkPosition + 1;
                } else {
                    localNextPos = localEndRead + 1;
                    localInputChar = localInput[localEndRead];
                }

                int localState = localTransitions[localRowMap[dfaState]
                        + localCharacterMap[localInputChar]];

                if (localState == -1) {
                    break;
                }

                dfaState = localState;

                int localAttribute = localAttributes[localState];

                // Remember the longest accepting match; bit 8 ends the scan at once.
                if ((localAttribute & 1) == 1) {
                    localMatchEnd = localNextPos;
                    localAction = localState;

                    if ((localAttribute & 8) == 8) {
                        break;
                    }
                }

                localEndRead = localNextPos;
            }

            this.cursor = localMatchEnd;

            if (localAction >= 0) {
                localAction = TOKEN_ACTIONS[localAction];
            }

            switch (localAction) {
            case 1:
                return TOKEN_TYPE_1;

            case 2:
                return TOKEN_TYPE_6;

            case 3:
                return TOKEN_TYPE_5;

            case 4:
                return TOKEN_TYPE_4;

            case 5:
                return TOKEN_TYPE_7;

            case 6:
                return TOKEN_TYPE_8;

            case 7:
                return TOKEN_TYPE_3;

            case 8:
                return TOKEN_TYPE_2;

            case 9:
                setLexicalState(STATE_STRING);
                return TOKEN_TYPE_7;

            case 10:
                setLexicalState(STATE_DEFAULT);
                return TOKEN_TYPE_7;

            case 11:
                setLexicalState(STATE_DEFAULT);
                return TOKEN_TYPE_8;

            case 12:
                return TOKEN_TYPE_9;

            case 13:
                setLexicalState(STATE_COMMENT);
                return TOKEN_TYPE_8;

            case 14:
                return strictValidation ? TOKEN_TYPE_2 : TOKEN_TYPE_1;

            case 15:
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
                // skipped input, scan again
                continue;

            default:
                if (localInputChar == EOF_CODE && tokenStart == this.markPos) {
                    this.atEof = true;

                    return EOF_CODE;
                }
                // no rule matched the input
                raiseError(1);
                continue;
            }
        }
    }

    /**
     * Advances the scan pointer back by specified amount.
     * 
     * @param backup
     *            The number of characters to back up the scan pointer.
     */
    public void pushBack(int backup) {
        if (backup > this.matchLength()) {
            this.raiseError(2);
        }

        cursor = cursor - backup;

    }

    /**
     * Reinitializes the scanner data structures to process another file.
     * 
     * @param input
     *            The next file to process.
     */
    public final void reset(Reader input) {
        this.input = input;

        columnCount = lineCount = charCount = 0;
        firstRead = true;
        atEof = false;
        lexicalState = anchor = cursor = markPos = limit = tokenStart = 0;
    }

    /**
     * Gets the state code of the scanner.
     * 
     * @return A table selector.
     */
    public final int getLexicalState() {
        return lexicalState;
    }

    /**
     * Sets the lexical state to a state code.
     * 
     * @param state
     *            A table selector.
     */
    public final void setLexicalState(int state) {
        lexicalState = state;
    }

    public final String getTokenText() {
	return new String(buffer, tokenStart, cursor
		- tokenStart);
    }
    
    public final boolean fillBuffer() throws IOException {
        if (tokenStart > 0) {
            System.arraycopy(buffer, tokenStart, buffer,
                    0, limit - tokenStart);
            limit = limit - tokenStart;
            markPos = markPos - tokenStart;
            cursor = cursor - tokenStart;
            anchor = anchor - tokenStart;
            tokenStart = 0;
        }

        int distance = markPos - buffer.length;
        char[] dup = null;

        if (distance >= 0) {
            dup = new char[markPos * 2];
            System.arraycopy(buffer, 0, dup, 0,
                    buffer.length);
            buffer = dup;
        }

        int numRead = input.read(buffer, limit, buffer.length - limit);

        // Input eof is signaled to the caller by a true return.
        if (numRead < 0) {
            return true;
        } else {
            limit = (limit + numRead);

            return false;
        }

    }

    /**
     * Raises an error with a particular message.
     * 
     * @param messageIndex
     *            The index of a predefined message.
     * @exception Error
     *                Always thrown with the selected message.
     */
    public final void raiseError(int messageIndex) {
        String localMessage;

        try {
            localMessage = ERROR_MESSAGES[messageIndex];
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            localMessage = ERROR_MESSAGES[0];
        }

        throw new Error(localMessage);
    }

    /**
     * Initializes a scanner as reading from a reader.
     * 
     * @param input
     *            The reader from which to read
     */
    public TokenScanner(Reader input) {
        this.input = input;
    }

    /** Creates a {@link TokenScanner} originating from an input stream. */
    public TokenScanner(InputStream input) {
        this(new InputStreamReader(input));
    }

    
    public int getEofStateCode() {
        return 9;
    }
    
    public byte getInitialStateCode() {
        return (byte) (STATE_DEFAULT + 1);
    }
    
    /**
     * Sets the state code of the scanner. For internal use only.
     * 
     * @param stateCode
     *            The state code; must be a valid state of this {TokenScanner}.
     */
    public void setStateCode(byte stateCode) {
        setLexicalState(stateCode - 1);
    }
}
