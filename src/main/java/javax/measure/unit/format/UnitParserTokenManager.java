package javax.measure.unit.format;

import java.io.IOException;
import java.io.PrintStream;

/** Token Manager. */
public class UnitParserTokenManager implements UnitParserConstants {

    // debug
    public PrintStream debugStream = System.out;
    public void setDebugStream(PrintStream ds) { debugStream = ds; }
    /**
     * One round marker per NFA state; a state whose marker equals jjround has already been added to the
     * state set in this round.
     */
    public final int[] jjrounds = new int[15];
    /**
     * Two halves of 15 slots each: jjMoveNfa_0 reads the current state set from one half while it builds the
     * next set in the other half.
     */
    public final int[] jjstateSet = new int[30];
    /**
     * Bit tables used by jjCanMove_0 and jjCanMove_1 for characters of 128 and above. They are indexed by loIndex, or
     * by hiIndex for jjbitVec2.
     */
    public static final long[] jjbitVec0 = {
        0L, 0L, 147492887796383744L, 0L
    };
    public static final long[] jjbitVec1 = {
        0L, 284008251501051904L, 0L, 0L
    };
    public static final long[] jjbitVec2 = {
        -4294967298L, -1L, -1L, -1L
    };
    public static final long[] jjbitVec4 = {
        0L, 0L, -183521684815347713L, -1L
    };
    public static final long[] jjbitVec5 = {
        -1L, -284008251501051905L, -1L, -1L
    };
    /**
     * Lists of next states; jjAddStates and jjCheckNAddStates copy the entries jjnextStates[start..end] into the state set.
     */
    public static final int[] jjnextStates = {
        9, 1, 2, 3, 10, 1, 2, 3, 10, 12, 14, 4, 5
    };
    /**
     * Fixed token images, indexed by kind. A null entry means jjFillToken takes the image from the matched
     * input instead.
     */
    public static final String[] jjstrLiteralImages = {
            "", null, null, null, null, "+", "-", "*", "\u00b7", "/", "^", ":", "(", ")", null, null, null, null, null, "e", null
    };

    /**
     * There is only one lexical state, so SwitchTo accepts 0 only.
     */
    public static final String[] lexStateNames = {
            "DEFAULT"
    };
    public SimpleCharStream input_stream;
    /**
     * jjmatchedPos is the position of the last character of the longest match so far. jjmatchedKind is that match's kind,
     * and 0x7fffffff there means no match.
     */
    public int jjmatchedPos;
    public int jjmatchedKind;
    public char curChar;
    /**
     * jjnewStateCnt is the next free slot in jjstateSet for the state set being built. jjround is the current round number
     * compared against jjrounds.
     */
    public int jjnewStateCnt;
    public int jjround;
    /**
     * curLexState is the current lexical state; ReInit copies defaultLexState back into it.
     */
    public int curLexState = 0;
    public int defaultLexState = 0;

    // Constructors

    /** 
     * Constructor.
     * 
     * @param stream The input stream.
     */
    public  UnitParserTokenManager(SimpleCharStream stream){
      input_stream = stream;
    }

    /**
     * Constructor.
     * 
     * @param stream The input stream.
     * @param lexState The initial lexical state.
     */
    public  UnitParserTokenManager(SimpleCharStream stream, int lexState){
      this(stream);
      SwitchTo(lexState);
    }

    // Public methods.

    /**
     * Reinitialises the input stream to parse another input text.
     * 
     * @param stream The new input stream.
     */
    public void ReInit(SimpleCharStream stream)
    {
      // The match position and the state set start empty for the new input.
      jjmatchedPos = jjnewStateCnt = 0;
      curLexState = defaultLexState;
      input_stream = stream;
      // Markers left over from earlier input must not make states look as if they were already
      // added.
      ReInitRounds();
    }

    /**
     * Reinitialises the input stream and lexical state to parse another input text.
     * 
     * @param stream The new input stream.
     * @param lexState The new lexical state.
     * @see #SwitchTo(int)
     */
    public void ReInit(SimpleCharStream stream, int lexState) {
        ReInit(stream);
        SwitchTo(lexState);
    }

    /**
     * Resets the round markers of all NFA states.
     */
    public final void ReInitRounds() {
        int i;
        // jjround starts one above every marker, so no state counts as added until jjCheckNAdd marks it.
        jjround = 0x80000001;
        for (i = 15; i-- > 0;)
          jjrounds[i] = 0x80000000;
    }

    /**
     * Switches to the specified lexical state.
     *
     * @param lexState the new lexical state
     * @throws TokenMgrError if the lexical state is invalid
     */
    public void SwitchTo(int lexState)
    {
      // Only state 0 exists, because lexStateNames has a single entry.
      if (lexState >= 1 || lexState < 0) {
        throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
      }
      curLexState = lexState;
    }

    /**
     * Resume parsing.
     * 
     * @return The next token in the input stream.
     */
    public Token getNextToken() {
      String error = null;
      int startLine;
      int startColumn;
      boolean eof = false;

      try {
        curChar = input_stream.BeginToken();// position the stream
      } catch (IOException ioe) {
        // No input at all yields a token of kind 0, whose image comes from jjstrLiteralImages[0].
        jjmatchedKind = 0;
        return jjFillToken();
      }
      // This sentinel means no token has matched yet.
      jjmatchedKind = 0x7fffffff;
      jjmatchedPos = 0;
      int curPos = jjMoveStringLiteralDfa0_0();
      if (jjmatchedKind != 0x7fffffff) {
        if (jjmatchedPos + 1 < curPos) {
          // The argument is the number of characters read past the match end jjmatchedPos. For example,
          // curPos 5 and jjmatchedPos 2 give 2.
          input_stream.backup(curPos - jjmatchedPos - 1);
        }
        return jjFillToken();
      }
      // Nothing matched, so a lexical error is built at the current location.
      startLine = input_stream.getEndLine();
      startColumn = input_stream.getEndColumn();
      // An IOException here marks the error as occurring at end of input.
      try {
          input_stream.readChar();
          input_stream.backup(1);
      } catch (IOException e) {
          eof = true;
          // Error text is taken only when more than one character was consumed.
          error = curPos <= 1 ? "" : input_stream.GetImage();
          // After a line break, the error is reported at column 0 of the following line.
          if (curChar == '\n' || curChar == '\r') {
              startColumn = 0;
              startLine++;
          } else {
              startColumn++;
          }
      }
      if (!eof)
      {
        input_stream.backup(1);
        error = curPos > 1 ? input_stream.GetImage() : "";
      }
      throw new TokenMgrError(eof, curLexState, startLine, startColumn, error, curChar, 0);
    }

    /**
     * Adds a range of the next-state table to the new state set.
     *
     * @param start The first index in the next-state table.
     * @param end The last index in the next-state table, inclusive.
     */
    public final void jjAddStates(int start, int end) {
        // This method copies without the round check. The do-while always adds jjnextStates[start] and needs
        // start <= end, or the loop runs past the end of jjnextStates.
        do {
            jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        } while (start++ != end);
    }

    /**
     * Adds a state to the new state set unless it was already added in this round.
     *
     * @param state The state to add.
     */
    public final void jjCheckNAdd(int state) {
        // Checking the marker lets each state enter jjstateSet at most once per character.
        if (jjrounds[state] != jjround) {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
        }
    }

    /**
     * Adds a range of the next-state table, skipping states already added in this round.
     *
     * @param start The first index in the next-state table.
     * @param end The last index in the next-state table, inclusive.
     */
    public final void jjCheckNAddStates(int start, int end) {
        do {
            jjCheckNAdd(jjnextStates[start]);
        } while (start++ != end);
    }

    /**
     * Adds two states, skipping any already added in this round.
     *
     * @param state1 The first state.
     * @param state2 The second state.
     */
    public final void jjCheckNAddTwoStates(int state1, int state2) {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }

    /**
     * Builds the token that was matched.
     * 
     * @return The matched token.
     */
    public Token jjFillToken() {
        // Kinds with a fixed image use it; other kinds take the matched text.
        String im = jjstrLiteralImages[jjmatchedKind];
        String curTokenImage = (im == null) ? input_stream.GetImage() : im;
        int beginLine = input_stream.getBeginLine();
        int beginColumn = input_stream.getBeginColumn();
        int endLine = input_stream.getEndLine();
        int endColumn = input_stream.getEndColumn();
        Token t = Token.newToken(jjmatchedKind, curTokenImage);
    
        t.beginLine = beginLine;
        t.endLine = endLine;
        t.beginColumn = beginColumn;
        t.endColumn = endColumn;
    
        return t;
      }

    /**
     * Runs the NFA from the given start state over the input stream.
     * 
     * @param startState The start state.
     * @param curPos The sequence position that is parsed.
     * @return The position after the last character read.
     */
    public final int jjMoveNfa_0(int startState, int curPos)
    {
       int startsAt = 0;
       // New states are written to jjstateSet[15..]. The start state sits alone at jjstateSet[0], and i = 1 marks
       // the end of the current set.
       jjnewStateCnt = 15;
       int i = 1;
       jjstateSet[0] = startState;
       // This holds the smallest kind accepted at the current character.
       int kind = 0x7fffffff;
       for (;;)
       {
          // The markers are reset before jjround can reach the largest int value and wrap around.
          if (++jjround == 0x7fffffff)
          ReInitRounds();
          // Characters below 64 are tested as bit curChar of a 64-bit mask.
          if (curChar < 64)
          {
             long l = 1L << curChar;
             do
             {
                // The loop walks the current half downward from i to startsAt.
                switch(jjstateSet[--i])
                {
                   case 6:
                      if ((0xf80010fe00000000L & l) != 0L)
                      {
                         // The kind is only lowered, so when several states accept the same
                         // character, the lower kind wins.
                         if (kind > 20)
                            kind = 20;
                         jjCheckNAdd(7);
                      }
                      else if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 14)
                            kind = 14;
                         jjCheckNAddStates(0, 4);
                      }
                      else if (curChar == 46)
                         jjCheckNAdd(2);
                      break;
                   case 9:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 14)
                         kind = 14;
                      jjCheckNAdd(9);
                      break;
                   case 2:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 16)
                         kind = 16;
                      jjCheckNAddTwoStates(2, 3);
                      break;
                   case 5:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 16)
                         kind = 16;
                      jjCheckNAdd(5);
                      break;
                   case 7:
                      if ((0xfbff10fe00000000L & l) == 0L)
                         break;
                      if (kind > 20)
                         kind = 20;
                      jjCheckNAdd(7);
                      break;
                   case 8:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 14)
                         kind = 14;
                      jjCheckNAddStates(0, 4);
                      break;
                   case 10:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 16)
                         kind = 16;
                      jjCheckNAddStates(5, 8);
                      break;
                   case 1:
                      if (curChar == 46)
                         jjCheckNAdd(2);
                      break;
                   case 4:
                      if ((0x280000000000L & l) != 0L)
                         jjCheckNAdd(5);
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          else if (curChar < 128)
          {
             // For characters 64 to 127, curChar & 077 equals curChar minus 64.
             long l = 1L << (curChar & 077);
             do
             {
                switch(jjstateSet[--i])
                {
                   case 6:
                      if ((~0x40000000L & l) != 0L)
                      {
                         if (kind > 20)
                            kind = 20;
                         jjCheckNAdd(7);
                      }
                      if (curChar == 108)
                         jjAddStates(9, 10);
                      break;
                   case 7:
                      if ((~0x40000000L & l) == 0L)
                         break;
                      if (kind > 20)
                         kind = 20;
                      jjCheckNAdd(7);
                      break;
                   case 11:
                      if (curChar == 108)
                         jjAddStates(9, 10);
                      break;
                   case 3:
                      if ((0x2000000020L & l) != 0L)
                         jjAddStates(11, 12);
                      break;
                   case 12:
                      if (curChar == 111)
                         jjstateSet[jjnewStateCnt++] = 13;
                      break;
                   case 13:
                      if (curChar == 103 && kind > 17)
                         kind = 17;
                      break;
                   case 14:
                      if (curChar == 110 && kind > 18)
                         kind = 18;
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          else
          {
           // Other characters are split into a high byte and a low byte. For example, curChar = 300
           // gives hiByte 1, hiIndex 0, hiMask 2, loIndex 0 and loMask 1L << 44.
           int hiByte = (curChar >> 8);
           int hiIndex = hiByte >> 6;
           long hiMask = 1L << (hiByte & 077);
           int loIndex = (curChar & 0xff) >> 6;
           long loMask = 1L << (curChar & 077);
           do
           {
                switch(jjstateSet[--i])
                {
                   case 6:
                      if (jjCanMove_0(hiByte, hiIndex, loIndex, hiMask, loMask))
                      {
                         if (kind > 15)
                            kind = 15;
                         jjCheckNAdd(0);
                      }
                      if (jjCanMove_1(hiByte, hiIndex, loIndex, hiMask, loMask))
                      {
                         if (kind > 20)
                            kind = 20;
                         jjCheckNAdd(7);
                      }
                      break;
                   case 7:
                      if (!jjCanMove_1(hiByte, hiIndex, loIndex, hiMask, loMask))
                         break;
                      if (kind > 20)
                         kind = 20;
                      jjCheckNAdd(7);
                      break;
                   case 0:
                      if (!jjCanMove_0(hiByte, hiIndex, loIndex, hiMask, loMask))
                         break;
                      if (kind > 15)
                         kind = 15;
                      jjCheckNAdd(0);
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          // The match ending at curPos is recorded; a later character can only replace it with a
          // longer match.
          if (kind != 0x7fffffff)
          {
             jjmatchedKind = kind;
             jjmatchedPos = curPos;
             kind = 0x7fffffff;
          }
          // After the swap, i == startsAt means the next half is empty, so no state survives and
          // the last recorded match is final. In the first round startsAt is 0 and jjnewStateCnt is 15;
          // afterwards jjnewStateCnt is 0, startsAt is 15 and i is the new end.
          ++curPos;
          // the two halves of the state set are swapped each round
          if ((i = jjnewStateCnt) == (startsAt = 15 - (jjnewStateCnt = startsAt)))
             return curPos;
          // End of input also ends the scan; jjmatchedKind and jjmatchedPos keep the last match.
          try { curChar = input_stream.readChar(); }
          catch(IOException e) { return curPos; }
       }
    }

    /**
     * Matches single-character literals, otherwise starts the NFA.
     *
     * @return The position after the match.
     */
    public final int jjMoveStringLiteralDfa0_0(){
       // Single-character tokens return at once with length 1, and their kind's image is the
       // matching entry of jjstrLiteralImages.
       switch(curChar)
       {
          case 40:
             return jjStopAtPos(0, 12);
          case 41:
             return jjStopAtPos(0, 13);
          case 42:
             return jjStopAtPos(0, 7);
          case 43:
             return jjStopAtPos(0, 5);
          case 45:
             return jjStopAtPos(0, 6);
          case 47:
             return jjStopAtPos(0, 9);
          case 58:
             return jjStopAtPos(0, 11);
          case 94:
             return jjStopAtPos(0, 10);
          case 101:
             // This literal can also begin a longer token, so the NFA continues from state 7.
             return jjStartNfaWithStates_0(0, 19, 7);
          case 183:
             return jjStopAtPos(0, 8);
          default :
             // Every other character starts the NFA at state 6 from position 0.
             return jjMoveNfa_0(6, 0);
       }
    }

    /**
     * Records a literal match and continues with the NFA from the given state.
     * 
     * @param pos The position of the literal.
     * @param kind The kind of the matched literal.
     * @param state The NFA state to continue from.
     * @return The position after the longest match.
     */
    public final int jjStartNfaWithStates_0(int pos, int kind, int state)
    {
       // The literal is recorded first so that it stands if the NFA finds nothing longer.
       jjmatchedKind = kind;
       jjmatchedPos = pos;
       // At end of input the literal alone is the match.
       try { curChar = input_stream.readChar(); }
       catch(IOException e) { return pos + 1; }
       return jjMoveNfa_0(state, pos + 1);
    }

    /**
     * Starts the NFA after a literal prefix.
     * 
     * @param pos The position in the stream.
     * @param active The active literal mask.
     * @return As per {@link #jjMoveNfa_0(int, int)}
     */
    public final int jjStartNfa_0(int pos, long active)
    {
       return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active), pos + 1);
    }

    /**
     * Always returns -1.
     * 
     * @param pos The position.
     * @param active The bit mask.
     * @return -1;
     */
    public final int jjStopStringLiteralDfa_0(int pos, long active)    {
       return -1;
    }

    /**
     * Parses a unit delimiter.
     * 
     * @param pos The position in the stream.
     * @param kind The type of delimiter.
     * @return The position within the stream immediately following the delimiter.
     */
    public final int jjStopAtPos(int pos, int kind)
    {
       // Records a one-character match at pos without reading any further.
       jjmatchedKind = kind;
       jjmatchedPos = pos;
       return pos + 1;
    }
    
    /**
     * Tests whether a character is in a bit table chosen by its high byte. Only high bytes 0 and
     * 32 have tables; every other high byte never matches.
     */
    public static final boolean jjCanMove_0(int hiByte, int hiIndex, int loIndex, long hiMask, long loMask)
    {
       switch(hiByte)
       {
          case 0:
             return ((jjbitVec0[loIndex] & loMask) != 0L);
          case 32:
             return ((jjbitVec1[loIndex] & loMask) != 0L);
          default : 
             return false;
       }
    }
    /**
     * Works like jjCanMove_0, except that other high bytes are tested as a whole through jjbitVec2. When the bit for
     * the high byte is set, every low byte matches.
     */
    public static final boolean jjCanMove_1(int hiByte, int hiIndex, int loIndex, long hiMask, long loMask)
    {
       switch(hiByte)
       {
          case 0:
             return ((jjbitVec4[loIndex] & loMask) != 0L);
          case 32:
             return ((jjbitVec5[loIndex] & loMask) != 0L);
          default : 
             if ((jjbitVec2[hiIndex] & hiMask) != 0L)
                return true;
             return false;
       }
    }

}
