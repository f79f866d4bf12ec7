/*
 * Checks that a Resource collects each distinct field once while getFields counts more, and how a
 * group and an option group write request parameters. It also checks that two text nodes sharing
 * one choice list in single mode keep only the last one selected.
 */
package catalog.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ResourceTest {
    @Test
    public void collectsFieldsAndWritesTheirRequestParameters() {
        Resource resource = new Resource("Stations", "stations", "station search");
        GroupNode region = new GroupNode("Region", "region", "http://localhost/search?", null, "true");
        region.addItem(new MeasuredValue(region, "lat", "Latitude", "deg", "%.2f", "12.5"));
        OptionGroup format = new OptionGroup("format", "Format");
        format.addOption("csv", "CSV", null, null, null);
        resource.addUniqueField(region);
        // Adding the same group twice still leaves two unique fields.
        resource.addUniqueField(region);
        resource.addUniqueField(format);

        assertEquals(2, resource.getUniqueFields().size());
        // getFields is expected to count three, one more than the unique fields.
        assertEquals(3, resource.getFields().size());
        assertTrue(region.isEnabled() && region.isMultiple());

        StringBuffer encoded = new StringBuffer();
        region.appendParams(encoded, new ArrayList<Object>(Arrays.asList("lat", "12.5", "name", "a b&c")));
        // The group's URL prefix comes first, then key=value pairs joined by & with no trailing &.
        // Values are form-encoded, so the space becomes + and & becomes %26.
        assertEquals("http://localhost/search?lat=12.5&name=a+b%26c", encoded.toString());
        StringBuffer pairs = new StringBuffer();
        format.appendParams(pairs, new ArrayList<Object>(Arrays.asList("format", "csv")));
        // An option group writes its pairs with a trailing & and no prefix.
        assertEquals("format=csv&", pairs.toString());

        TextNode first = new TextNode("a", null, null, "true", null, "single");
        TextNode second = new TextNode("b", null, null, null, null, "single");
        ArrayList<FormField> choices = new ArrayList<>(Arrays.asList(first, second));
        first.setValues(choices);
        second.setValues(choices);
        first.setSelected(true);
        second.setSelected(true);
        // Both nodes share the choice list and are "single", so selecting second clears first.
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
    }
}
