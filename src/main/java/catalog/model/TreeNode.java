/*
 * Models a tree field holding child elements plus a parent link that addChild sets. Equality
 * checks the cached hash, then compares the children lists element by element.
 */
package catalog.model;

import java.util.ArrayList;

public class TreeNode extends FormField {
	public ArrayList children = new ArrayList ();
	public TreeNode parent = null;
	
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof TreeNode)) return false;

		if( obj.hashCode () != hashCode()) return false;
		
		return getChildren ().equals ( ((TreeNode) obj).getChildren ());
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

			// An empty children list hashes to 1, giving 630 when the strings are null and the
			// flags are off.
			code = 37 * code + getChildren ().hashCode ();
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public TreeNode () {}

	// the first child of the first element that has children becomes the parent
	public void addChild (Element2 e2) {
		children.add ( e2);
		// Once parent is set, later calls leave it alone; the first grandchild must be a TreeNode
		// or the cast throws.
		if( parent == null && e2.getChildren ().size () > 0)
			parent = (TreeNode) e2.getChildren ().get ( 0);
	}
	
	public ArrayList getChildren () { return children; }
	public TreeNode getParent () { return parent; }
	
	public int childCount () { return children.size (); }
	
	public boolean hasParent () { return parent != null; }
	
	public TreeNode (String label, String name, String prefix, String enabled, String multiple) {
		super ( label, name, prefix, enabled, multiple);
	}
}
