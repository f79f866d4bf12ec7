package javax.measure.unit.format;

import java.io.IOException;
import java.io.PrintStream;

/** Token Manager. */
public class UnitParserTokenManager implements UnitParserConstants {

    // debug
    public PrintStream x = System.out;
    public void s(PrintStream ds) { x = ds; }
    /**
     * One round marker per NFA state; a state whose marker equals F has already been added to the
     * state set in this round.
     */
    public final int[] z = new int[15];
    /**
     * Two halves of 15 slots each: m reads the current state set from one half while it builds the
     * next set in the other half.
     */
    public final int[] A = new int[30];
    /**
     * Bit tables used by g and h for characters of 128 and above. They are indexed by loIndex, or
     * by hiIndex for K.
     */
    public static final long[] I = {
        0L, 0L, 147492887796383744L, 0L
    };
    public static final long[] J = {
        0L, 284008251501051904L, 0L, 0L
    };
    public static final long[] K = {
        -4294967298L, -1L, -1L, -1L
    };
    public static final long[] L = {
        0L, 0L, -183521684815347713L, -1L
    };
    public static final long[] M = {
        -1L, -284008251501051905L, -1L, -1L
    };
    /**
     * Lists of next states; f and j copy the entries N[start..end] into the state set.
     */
    public static final int[] N = {
        9, 1, 2, 3, 10, 1, 2, 3, 10, 12, 14, 4, 5
    };
    /**
     * Fixed token images, indexed by kind. A null entry means l takes the image from the matched
     * input instead.
     */
    public static final String[] O = {
            "", null, null, null, null, "+", "-", "*", "\u00b7", "/", "^", ":", "(", ")", null, null, null, null, null, "e", null
    };

    /**
     * There is only one lexical state, so d accepts 0 only.
     */
    public static final String[] P = {
            "DEFAULT"
    };
    public SimpleCharStream y;
    /**
     * G is the position of the last character of the longest match so far. H is that match's kind,
     * and 0x7fffffff there means no match.
     */
    public int G;
    public int H;
    public char B;
    /**
     * E is the next free slot in A for the state set being built. F is the current round number
     * compared against z.
     */
    public int E;
    public int F;
    /**
     * C is the current lexical state; a copies D back into it.
     */
    public int C = 0;
    public int D = 0;

    // Constructors

    /** 
     * Constructor.
     * 
     * @param stream The input stream.
     */
    public  UnitParserTokenManager(SimpleCharStream stream){
      y = stream;
    }

    /**
     * Constructor.
     * 
     * @param stream The input stream.
     * @param lexState The initial lexical state.
     */
    public  UnitParserTokenManager(SimpleCharStream stream, int lexState){
      this(stream);
      d(lexState);
    }

    // Public methods.

    /**
     * Reinitialises the input stream to parse another input text.
     * 
     * @param stream The new input stream.
     */
    public void a(SimpleCharStream stream)
    {
      // The match position and the state set start empty for the new input.
      G = E = 0;
      C = D;
      y = stream;
      // Markers left over from earlier input must not make states look as if they were already
      // added.
      c();
    }

    /**
     * Reinitialises the input stream and lexical state to parse another input text.
     * 
     * @param stream The new input stream.
     * @param lexState The new lexical state.
     * @see #d(int)
     */
    public void b(SimpleCharStream stream, int lexState) {
        a(stream);
        d(lexState);
    }

    /**
     * Resets the round markers of all NFA states.
     */
    public final void c() {
        int i;
        // F starts one above every marker, so no state counts as added until i marks it.
        F = 0x80000001;
        for (i = 15; i-- > 0;)
          z[i] = 0x80000000;
    }

    /**
     * Switches to the specified lexical state.
     *
     * @param lexState the new lexical state
     * @throws TokenMgrError if the lexical state is invalid
     */
    public void d(int lexState)
    {
      // Only state 0 exists, because P has a single entry.
      if (lexState >= 1 || lexState < 0) {
        throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
      }
      C = lexState;
    }

    /**
     * Resume parsing.
     * 
     * @return The next token in the input stream.
     */
    public Token e() {
      String error = null;
      int startLine;
      int startColumn;
      boolean eof = false;

      try {
        B = y.a();// position the stream
      } catch (IOException ioe) {
        // No input at all yields a token of kind 0, whose image comes from O[0].
        H = 0;
        return l();
      }
      // This sentinel means no token has matched yet.
      H = 0x7fffffff;
      G = 0;
      int curPos = n();
      if (H != 0x7fffffff) {
        if (G + 1 < curPos) {
          // The argument is the number of characters read past the match end G. For example,
          // curPos 5 and G 2 give 2.
          y.r(curPos - G - 1);
        }
        return l();
      }
      // Nothing matched, so a lexical error is built at the current location.
      startLine = y.w();
      startColumn = y.v();
      // An IOException here marks the error as occurring at end of input.
      try {
          y.z();
          y.r(1);
      } catch (IOException e) {
          eof = true;
          // Error text is taken only when more than one character was consumed.
          error = curPos <= 1 ? "" : y.e();
          // After a line break, the error is reported at column 0 of the following line.
          if (B == '\n' || B == '\r') {
              startColumn = 0;
              startLine++;
          } else {
              startColumn++;
          }
      }
      if (!eof)
      {
        y.r(1);
        error = curPos > 1 ? y.e() : "";
      }
      throw new TokenMgrError(eof, C, startLine, startColumn, error, B, 0);
    }

    /**
     * Adds a range of the next-state table to the new state set.
     *
     * @param start The first index in the next-state table.
     * @param end The last index in the next-state table, inclusive.
     */
    public final void f(int start, int end) {
        // This method copies without the round check. The do-while always adds N[start] and needs
        // start <= end, or the loop runs past the end of N.
        do {
            A[E++] = N[start];
        } while (start++ != end);
    }

    /**
     * Adds a state to the new state set unless it was already added in this round.
     *
     * @param state The state to add.
     */
    public final void i(int state) {
        // Checking the marker lets each state enter A at most once per character.
        if (z[state] != F) {
            A[E++] = state;
            z[state] = F;
        }
    }

    /**
     * Adds a range of the next-state table, skipping states already added in this round.
     *
     * @param start The first index in the next-state table.
     * @param end The last index in the next-state table, inclusive.
     */
    public final void j(int start, int end) {
        do {
            i(N[start]);
        } while (start++ != end);
    }

    /**
     * Adds two states, skipping any already added in this round.
     *
     * @param state1 The first state.
     * @param state2 The second state.
     */
    public final void k(int state1, int state2) {
        i(state1);
        i(state2);
    }

    /**
     * Builds the token that was matched.
     * 
     * @return The matched token.
     */
    public Token l() {
        // Kinds with a fixed image use it; other kinds take the matched text.
        String im = O[H];
        String curTokenImage = (im == null) ? y.e() : im;
        int beginLine = y.t();
        int beginColumn = y.s();
        int endLine = y.w();
        int endColumn = y.v();
        Token t = Token.newToken(H, curTokenImage);
    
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
    public final int m(int startState, int curPos)
    {
       int startsAt = 0;
       // New states are written to A[15..]. The start state sits alone at A[0], and i = 1 marks
       // the end of the current set.
       E = 15;
       int i = 1;
       A[0] = startState;
       // This holds the smallest kind accepted at the current character.
       int kind = 0x7fffffff;
       for (;;)
       {
          // The markers are reset before F can reach the largest int value and wrap around.
          if (++F == 0x7fffffff)
          c();
          // Characters below 64 are tested as bit B of a 64-bit mask.
          if (B < 64)
          {
             long l = 1L << B;
             do
             {
                // The loop walks the current half downward from i to startsAt.
                switch(A[--i])
                {
                   case 6:
                      if ((0xf80010fe00000000L & l) != 0L)
                      {
                         // The kind is only lowered, so when several states accept the same
                         // character, the lower kind wins.
                         if (kind > 20)
                            kind = 20;
                         i(7);
                      }
                      else if ((0x3ff000000000000L & l) != 0L)
                      {
                         if (kind > 14)
                            kind = 14;
                         j(0, 4);
                      }
                      else if (B == 46)
                         i(2);
                      break;
                   case 9:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 14)
                         kind = 14;
                      i(9);
                      break;
                   case 2:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 16)
                         kind = 16;
                      k(2, 3);
                      break;
                   case 5:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 16)
                         kind = 16;
                      i(5);
                      break;
                   case 7:
                      if ((0xfbff10fe00000000L & l) == 0L)
                         break;
                      if (kind > 20)
                         kind = 20;
                      i(7);
                      break;
                   case 8:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 14)
                         kind = 14;
                      j(0, 4);
                      break;
                   case 10:
                      if ((0x3ff000000000000L & l) == 0L)
                         break;
                      if (kind > 16)
                         kind = 16;
                      j(5, 8);
                      break;
                   case 1:
                      if (B == 46)
                         i(2);
                      break;
                   case 4:
                      if ((0x280000000000L & l) != 0L)
                         i(5);
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          else if (B < 128)
          {
             // For characters 64 to 127, B & 077 equals B minus 64.
             long l = 1L << (B & 077);
             do
             {
                switch(A[--i])
                {
                   case 6:
                      if ((~0x40000000L & l) != 0L)
                      {
                         if (kind > 20)
                            kind = 20;
                         i(7);
                      }
                      if (B == 108)
                         f(9, 10);
                      break;
                   case 7:
                      if ((~0x40000000L & l) == 0L)
                         break;
                      if (kind > 20)
                         kind = 20;
                      i(7);
                      break;
                   case 11:
                      if (B == 108)
                         f(9, 10);
                      break;
                   case 3:
                      if ((0x2000000020L & l) != 0L)
                         f(11, 12);
                      break;
                   case 12:
                      if (B == 111)
                         A[E++] = 13;
                      break;
                   case 13:
                      if (B == 103 && kind > 17)
                         kind = 17;
                      break;
                   case 14:
                      if (B == 110 && kind > 18)
                         kind = 18;
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          else
          {
           // Other characters are split into a high byte and a low byte. For example, B = 300
           // gives hiByte 1, hiIndex 0, hiMask 2, loIndex 0 and loMask 1L << 44.
           int hiByte = (B >> 8);
           int hiIndex = hiByte >> 6;
           long hiMask = 1L << (hiByte & 077);
           int loIndex = (B & 0xff) >> 6;
           long loMask = 1L << (B & 077);
           do
           {
                switch(A[--i])
                {
                   case 6:
                      if (g(hiByte, hiIndex, loIndex, hiMask, loMask))
                      {
                         if (kind > 15)
                            kind = 15;
                         i(0);
                      }
                      if (h(hiByte, hiIndex, loIndex, hiMask, loMask))
                      {
                         if (kind > 20)
                            kind = 20;
                         i(7);
                      }
                      break;
                   case 7:
                      if (!h(hiByte, hiIndex, loIndex, hiMask, loMask))
                         break;
                      if (kind > 20)
                         kind = 20;
                      i(7);
                      break;
                   case 0:
                      if (!g(hiByte, hiIndex, loIndex, hiMask, loMask))
                         break;
                      if (kind > 15)
                         kind = 15;
                      i(0);
                      break;
                   default : break;
                }
             } while(i != startsAt);
          }
          // The match ending at curPos is recorded; a later character can only replace it with a
          // longer match.
          if (kind != 0x7fffffff)
          {
             H = kind;
             G = curPos;
             kind = 0x7fffffff;
          }
          // After the swap, i == startsAt means the next half is empty, so no state survives and
          // the last recorded match is final. In the first round startsAt is 0 and E is 15;
          // afterwards E is 0, startsAt is 15 and i is the new end.
          ++curPos;
          // the two halves of the state set are swapped each round
          if ((i = E) == (startsAt = 15 - (E = startsAt)))
             return curPos;
          // End of input also ends the scan; H and G keep the last match.
          try { B = y.z(); }
          catch(IOException e) { return curPos; }
       }
    }

    /**
     * Matches single-character literals, otherwise starts the NFA.
     *
     * @return The position after the match.
     */
    public final int n(){
       // Single-character tokens return at once with length 1, and their kind's image is the
       // matching entry of O.
       switch(B)
       {
          case 40:
             return q(0, 12);
          case 41:
             return q(0, 13);
          case 42:
             return q(0, 7);
          case 43:
             return q(0, 5);
          case 45:
             return q(0, 6);
          case 47:
             return q(0, 9);
          case 58:
             return q(0, 11);
          case 94:
             return q(0, 10);
          case 101:
             // This literal can also begin a longer token, so the NFA continues from state 7.
             return o(0, 19, 7);
          case 183:
             return q(0, 8);
          default :
             // Every other character starts the NFA at state 6 from position 0.
             return m(6, 0);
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
    public final int o(int pos, int kind, int state)
    {
       // The literal is recorded first so that it stands if the NFA finds nothing longer.
       H = kind;
       G = pos;
       // At end of input the literal alone is the match.
       try { B = y.z(); }
       catch(IOException e) { return pos + 1; }
       return m(state, pos + 1);
    }

    /**
     * Starts the NFA after a literal prefix.
     * 
     * @param pos The position in the stream.
     * @param active The active literal mask.
     * @return As per {@link #m(int, int)}
     */
    public final int p(int pos, long active)
    {
       return m(r(pos, active), pos + 1);
    }

    /**
     * Always returns -1.
     * 
     * @param pos The position.
     * @param active The bit mask.
     * @return -1;
     */
    public final int r(int pos, long active)    {
       return -1;
    }

    /**
     * Parses a unit delimiter.
     * 
     * @param pos The position in the stream.
     * @param kind The type of delimiter.
     * @return The position within the stream immediately following the delimiter.
     */
    public final int q(int pos, int kind)
    {
       // Records a one-character match at pos without reading any further.
       H = kind;
       G = pos;
       return pos + 1;
    }
    
    /**
     * Tests whether a character is in a bit table chosen by its high byte. Only high bytes 0 and
     * 32 have tables; every other high byte never matches.
     */
    public static final boolean g(int hiByte, int hiIndex, int loIndex, long hiMask, long loMask)
    {
       switch(hiByte)
       {
          case 0:
             return ((I[loIndex] & loMask) != 0L);
          case 32:
             return ((J[loIndex] & loMask) != 0L);
          default : 
             return false;
       }
    }
    /**
     * Works like g, except that other high bytes are tested as a whole through K. When the bit for
     * the high byte is set, every low byte matches.
     */
    public static final boolean h(int hiByte, int hiIndex, int loIndex, long hiMask, long loMask)
    {
       switch(hiByte)
       {
          case 0:
             return ((L[loIndex] & loMask) != 0L);
          case 32:
             return ((M[loIndex] & loMask) != 0L);
          default : 
             if ((K[hiIndex] & hiMask) != 0L)
                return true;
             return false;
       }
    }

}
