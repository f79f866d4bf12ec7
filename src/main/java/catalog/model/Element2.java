package catalog.model;

import java.util.ArrayList;

import source.Source;

/**
 * A named value inside a form field, with its label. It has the source of the field it belongs
 * to, and may hold nested fields of its own.
 */
public class Element2 {
    /**
     * May be null. getSource then returns null.
     */
    public final FormField parent;
    public final String name;
    public final String label;
    public final String value;
    /**
     * A raw list: nothing here checks what type its elements are.
     */
    public final ArrayList children = new ArrayList();

    public Element2(FormField parent, String name, String label, String value) {
        this.parent = parent;
        this.name = name;
        this.label = label;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public Source getSource() {
        // Null when there is no parent field. Otherwise the source is the parent field's source.
        return parent == null ? null : parent.getSource();
    }

    public ArrayList getChildren() {
        return children;
    }
}
