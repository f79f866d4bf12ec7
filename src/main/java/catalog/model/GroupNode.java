/*
 * Models a group field whose items are MeasuredValue entries, with a cached hash covering the
 * inherited field data and the items list.
 */
package catalog.model;

import java.util.ArrayList;

public class GroupNode extends FormField {
	public ArrayList items = new ArrayList ();
	
	public GroupNode () {}

	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof GroupNode)) return false;

		// Equality rests only on the hash, so two groups with the same label, name, prefix, flags
		// and items count as equal.
		if( obj.hashCode () != hashCode()) return false;
		
		return true;
	}

	public volatile int hashCache = 0;
	public int hashCode () {
		if( hashCache == 0) {
			int code = 17;
			if( getLabel () != null)
				code = 37 * code + getLabel ().hashCode ();

			if( getName () != null)
				code = 37 * code + getName ().hashCode ();
			
			if( getPrefix () != null)
				code = 37 * code + getPrefix ().hashCode ();
			
			if( isEnabled ())
				code ++;
			
			if( isMultiple ())
				code ++;
			
			// An empty items list hashes to 1, so a group with null strings and both flags off
			// hashes to 37*17+1 = 630.
			code = 37 * code + getItems ().hashCode ();
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public void addItem (MeasuredValue mv) {
		items.add ( mv);
	}
	
	public int itemCount () { return items.size (); }

	public ArrayList getItems () { return items; }
	
	public GroupNode (String label, String name, String prefix, String enabled, String multiple) {
		super ( label, name, prefix, enabled, multiple);
	}
}
