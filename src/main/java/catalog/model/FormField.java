/*
 * Forms the shared base for form fields: a label, name, optional prefix and enabled, multiple and
 * selected flags, plus writing name/value parameter lists into a query string. appendParams picks
 * the prefixed form when a prefix is set and the repeated-name form otherwise. Subclasses override
 * equals and hashCode; here two fields are equal when their hash codes match, and that hash comes
 * from the name when one is set.
 */
package catalog.model;

import source.Source;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FormField {
	public String label, name, prefix;
	public boolean enabled, multiple, selected;
	public Source source;
	public List values;
	
	public FormField () {}
	
	public void appendParams (StringBuffer sb, ArrayList params) {
		if ( prefix != null)
			appendEncoded ( sb, params);
		else appendPairs ( sb, params);
	}
	
	// params hold alternating names and values; only the values are written here
	public final void appendPairs (StringBuffer sb, ArrayList params) {
		// Starting at index 1 and stepping by 2 picks the values, and each is written under this
		// field's name: params [a, 1, b, 2] with name n give n=1&n=2&.
		for (int i = 1; i < params.size (); i+=2) {
			sb.append ( getName ()).append ( "=");

			sb.append ( params.get ( i).toString ()).append ( "&");
		}
	}
	
	public final void appendEncoded (StringBuffer sb, ArrayList params) {
		StringBuilder line = new StringBuilder ( prefix);
		
		// Each pair is handed to NetworkUtils.appendQueryParam after the prefix; an odd-length
		// list makes the last get(i+1) throw IndexOutOfBoundsException.
		for (int i = 0; i < params.size (); i+=2)
			NetworkUtils.appendQueryParam ( line, params.get ( i).toString (), params.get (i+1).toString ());
		
		sb.append ( line.toString ());
	}
	
	public Source getSource () { return source; }
	public String getName () { return name; }
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof FormField)) return false;
		
		if( obj.hashCode () != hashCode()) return false;
		
		return true;
	}
	
	public String getCardinality () { return ( multiple)? "multiple" : "single"; }
	public String getPrefix () { return prefix; }
	public String getLabel () { return label; }
	public int hashCode () {
		if( getName () != null) return getName ().hashCode ();
		return super.hashCode ();
	}
	
	public boolean isMultiple () { return multiple; }
	public boolean isEnabled () { return enabled; }
	public boolean isSelected () { return selected; }
	
	public void setValues (List values) { this.values = values; }
	public void setSource (Source source) { this.source = source; }
	public void setName (String name) { this.name = name; }
	/**
	 * Only the exact text "true" turns multiple on, and null or any other text leaves it off;
	 * setEnabled below treats only "false" as off.
	 */
	public void setMultiple (String multiple) { this.multiple = ( multiple== null)? false :
		multiple.equals ( "true"); }
	public void setEnabled (String enabled) { this.enabled = ( enabled== null)? true :
		!enabled.equals ( "false"); }
	public void setPrefix (String prefix) { this.prefix = prefix; }
	public void setLabel (String label) { this.label = label; }
	// selecting a field deselects the other fields of its value list
	public void setSelected (boolean selected) {
		this.selected = selected;
		if ( selected== true && values != null) {
			// Every element of values must be a FormField or the cast throws; the fields cleared
			// here do not recurse further, because passing false skips this loop.
			for (Iterator i = values.iterator (); i.hasNext ();) {
				FormField f = (FormField) i.next ();
				if ( f != this)
					f.setSelected ( false);
			}
		}
	}
	
	public FormField (String label, String name, String prefix, String enabled, String multiple) {
		this.label = label;
		this.name = name;
		this.prefix = prefix;
		this.enabled = ( enabled== null)? true :
			!enabled.equals ( "false");
		this.multiple = ( multiple== null)? false :
			multiple.equals ( "true");
	}
}
