package javax.measure.unit.format;

/** Token kinds and lexical states shared by the unit parser and its token manager. */
public interface UnitParserConstants {
}
