package source;

/** Where a form field's values come from; a field hands it on to the values it holds. */
public interface Source {
}
