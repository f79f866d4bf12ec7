/*
 * Keeps unique Comparable elements in sorted order in an AA-tree. Each element is wrapped in a
 * node, or used directly if it already is one. One shared level-0 sentinel stands in for every
 * missing child. Insert and delete recurse from the root and rebalance on the way back up with
 * skew and split. Delete shares scratch state across the recursion through instance fields, which
 * are reset after each call. Iterators walk in order with an explicit stack, and SubSet views
 * filter by bounds while delegating changes to the enclosing tree.
 */
package branevik;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.Stack;

/**
 * AA-tree {@link SortedSet} implementation.
 */
public class BraneVikSet<T extends Comparable> extends AbstractSet<T>
		implements SortedSet<T> {

	/**
	 * A node within an AA-tree.
	 */
	public static interface Node2<E> {

		E getElement();

		int getLevel();

		void setLevel(int level);
		
		int decrementLevel();

		int incrementLevel();

		int compareTo(E value);

		Node2<E> getLeft();

		Node2<E> getRight();

		void setLeft(Node2<E> node);

		void setRight(Node2<E> node);
		
		void swapValue(Node2<E> node);
	}

	/**
	 * The sentinel node.
	 */
	public static final Node2<?> NIL = new SentinelNode<>();

	/**
	 * Changed by add and remove only when found was set, and zeroed by clear.
	 */
	public int size;

	/**
	 * Set when insert creates a new node or when deleteNode removes a match, and cleared in each
	 * caller's finally block.
	 */
	public boolean found;

	public T removed;

	/**
	 * Scratch fields for deleteNode: lastVisited ends on the deepest real node of the descent, and
	 * successor on the last node where the descent went right or matched.
	 */
	public Node2<T> root, successor, lastVisited;

	public BraneVikSet() {
		this.root = this.successor = this.lastVisited = this.nil();
	}

	/**
	 * An element that is itself a Node2 becomes its own node; any other element gets a new level-1
	 * ValueNode.
	 */
	public final Node2<T> wrap(T element) {
		return element instanceof Node2
			? (Node2<T>) element
			: new ValueNode(element);
	}

	@Override
	public void clear() {
		this.root = this.nil();
		this.size = 0;
	}

	/**
	 * found is reset in finally, so the next call starts with false even if compareTo throws
	 * during insert.
	 */
	public final boolean add(T value) {
		try {
			root = insert(root, value);
			if (found) {
				size++;
			}
			return found;
		} finally {
			found = false;
		}
	}

	/**
	 * Returns the new root of this subtree. A duplicate returns its node untouched and leaves
	 * found false, so add reports false; otherwise skew then split repair each node on the path
	 * back up.
	 */
	public final Node2<T> insert(Node2<T> node, T value) {
		if (node == this.nil()) {
			found = true;
			return wrap(value);
		} else {
			int compare = node.compareTo(value);
			if (compare > 0) {
				node.setLeft(insert(node.getLeft(), value));
			} else if (compare < 0) {
				node.setRight(insert(node.getRight(), value));
			} else {
				return node;
			}
		}
		return split(skew(node));
	}

	/**
	 * Yields null when absent, because findNode then returns the sentinel, whose element is null.
	 */
	public T lookup(Object value) {
		return this.findNode(root, (T) value).getElement();
	}

	public boolean isEmpty() {
		return this.root == this.nil();
	}

	public Iterator<T> iterator() {
		return new TreeIterator();
	}

	/**
	 * Right rotation when the left child shares this node's level, e.g. a level-2 node with a
	 * level-2 left child becomes that child's right child. The level != 0 test keeps the
	 * self-linked sentinel from rotating.
	 */
	public static <T> Node2<T> skew(Node2<T> node) {
		if (node.getLeft().getLevel() == node.getLevel()
				&& node.getLevel() != 0) {
			Node2<T> temp = node.getLeft();
			node.setLeft(temp.getRight());
			temp.setRight(node);
			node = temp;
		}
		return node;
	}

	/**
	 * A positive node.compareTo(value) means the node is larger, so the search goes left.
	 */
	public final Node2<T> findNode(Node2<T> node, T value) {
		if (node == nil()) {
			return node;
		}

		int compare = node.compareTo(value);
		if (compare > 0) {
			return this.findNode(node.getLeft(), value);
		} else {
			if (compare < 0) {
				return this.findNode(node.getRight(), value);
			} else {
				return node;
			}
		}
	}

	/**
	 * On an empty tree the loop stops at the sentinel, and null is returned.
	 */
	public T first() {
		Node2<T> n = root;
		while (n.getLeft() != nil()) {
			n = n.getLeft();
		}
		return n.getElement();
	}

	public final Node2<T> getRoot() {
		return root;
	}

	public SortedSet<T> headSet(T toElement) {
		return new SubSet(null, toElement);
	}

	/**
	 * Left rotation when the right-right grandchild has this node's level; the middle node rises
	 * one level. Example: three level-1 nodes chained rightward become a level-2 parent with two
	 * level-1 children.
	 */
	public static <T> Node2<T> split(Node2<T> node) {
		if (node.getRight().getRight().getLevel() == node.getLevel()
				&& node.getLevel() != 0) {
			Node2<T> temp = node.getRight();
			node.setRight(temp.getLeft());
			temp.setLeft(node);
			temp.incrementLevel();
			node = temp;
		}
		return node;
	}

	public static Node2 sentinel() {
		return NIL;
	}

	public static Node2 sentinelOf(BraneVikSet tree) {
		return tree.nil();
	}

	public static Node2 rootOf(BraneVikSet tree) {
		return tree.getRoot();
	}

	public T last() {
		Node2<T> n = root;
		while (n.getRight() != nil()) {
			n = n.getRight();
		}
		return n.getElement();
	}

	/**
	 * On the way down it records lastVisited and successor. The deepest real node removes itself
	 * if successor matches value. Parents then restore levels on the way back up.
	 */
	public final Node2<T> deleteNode(Node2<T> node, T value) {
		if (node != this.nil()) {
			int compare = node.compareTo(value);
			this.lastVisited = node;

			if (compare > 0) {
				node.setLeft(deleteNode(node.getLeft(), value));
			} else {
				this.successor = node;
				node.setRight(deleteNode(node.getRight(), value));
			}

			// Only the deepest real node reaches this branch, because any deeper real call
			// overwrites lastVisited.
			if (node == this.lastVisited) {
				if (this.successor != this.nil()
						&& this.successor.compareTo(value) == 0) {
					// Swapping moves the deepest node's element into the matched node, so the
					// matched element now sits in node, which is unlinked by returning its right
					// child.
					found = true;
					this.successor.swapValue(node);
					this.removed = node.getElement();
					node = node.getRight();
				}
			} else {
				// A child more than one level below means a removal lowered it. Example: a level-2
				// node whose left child became the sentinel (level 0) drops to level 1.
				if (node.getLeft().getLevel() < node.getLevel() - 1
						|| node.getRight().getLevel() < node.getLevel() - 1) {
					// decrementLevel returns the new level; a right child still at the old level
					// is lowered to match.
					if (node.getRight().getLevel() > node.decrementLevel()) {
						node.getRight().setLevel(node.getLevel());
					}
					// Three skews along the right spine, then two splits, restore both
					// horizontal-link rules after the level drop.
					Node2<T> n = skew(node);
					n.setRight(skew(n.getRight()));
					n.getRight().setRight(skew(n.getRight().getRight()));
					node = split(n);
					node.setRight(split(node.getRight()));
				}
			}
		}
		return node;
	}

	/**
	 * Returns the removed element, or null when nothing matched; finally resets every scratch
	 * field so the next deletion starts from the sentinel.
	 */
	public T removeElement(Object value) {
		try {
			root = deleteNode(root, (T) value);
			if (found) {
				size--;
			}
			return removed;
		} finally {
			lastVisited = nil();
			successor = nil();
			found = false;
			removed = null;
		}
	}

	public boolean remove(Object value) {
		try {
			root = deleteNode(root, (T) value);
			if (found) {
				size--;
			}
			return found;
		} finally {
			lastVisited = nil();
			successor = nil();
			found = false;
			removed = null;
		}
	}

	public int size() {
		return this.size;
	}

	public SortedSet<T> subSet(T fromElement, T toElement) {
		return new SubSet(fromElement, toElement);
	}

	public SortedSet<T> tailSet(T fromElement) {
		return new SubSet(fromElement, null);
	}

	public Comparator<? super T> comparator() {
		return null;
	}

	/**
	 * One sentinel instance serves every tree and element type, so tests against it use identity.
	 */
	public final Node2<T> nil() {
		return (Node2<T>) NIL;
	}

	/**
	 * The iterator for an AA-tree set.
	 */
	public class TreeIterator implements Iterator<T> {

		/**
		 * Holds pending ancestors whose left subtrees are being visited; the sentinel at the
		 * bottom is popped after the last element, ending iteration.
		 */
		public final Stack<Node2<T>> path;

		public Node2<T> next;

		/**
		 * Descends to the leftmost node, pushing each ancestor. For an empty tree next is the
		 * sentinel, so hasNext is false.
		 */
		public TreeIterator() {
			path = new Stack<Node2<T>>();
			path.push(sentinelOf(BraneVikSet.this));
			Node2<T> p = rootOf(BraneVikSet.this);
			while (p.getLeft() != sentinelOf(BraneVikSet.this)) {
				path.push(p);
				p = p.getLeft();
			}
			next = p;
		}

		/**
		 * Positions next at the smallest element not less than from. Ancestors are pushed only
		 * when going left, so popping after a dead end on the right yields the nearest larger
		 * ancestor, or the sentinel.
		 */
		public TreeIterator(T from) {
			path = new Stack<Node2<T>>();
			path.push(sentinelOf(BraneVikSet.this));
			Node2<T> p = rootOf(BraneVikSet.this);
			while (true) {
				int compare = p.compareTo(from);
				if (compare > 0) {
					if (p.getLeft() != sentinelOf(BraneVikSet.this)) {
						path.push(p);
						p = p.getLeft();
					} else {
						next = p;
						break;
					}
				} else if (compare < 0) {
					if (p.getRight() != sentinelOf(BraneVikSet.this)) {
						p = p.getRight();
					} else {
						next = path.pop();
						break;
					}
				} else {
					next = p;
					break;
				}
			}
		}

		/**
		 * The in-order successor is the leftmost node of the right subtree, else the nearest
		 * pending ancestor on the stack.
		 */
		public final void advance() {
			Node2<T> p = next.getRight();
			if (p != sentinelOf(BraneVikSet.this)) {
				while (p.getLeft() != sentinelOf(BraneVikSet.this)) {
					path.push(p);
					p = p.getLeft();
				}
				next = p;
			} else {
				next = path.pop();
			}
		}

		public T next() {
			Node2<T> p = next;
			advance();
			return p.getElement();
		}

		public boolean hasNext() {
			return next != sentinelOf(BraneVikSet.this);
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	public class BoundedIterator extends TreeIterator {

		public BoundedIterator(T from, T to) {
			super(from);
		}
	}

	/**
	 * A view over the enclosing tree. A null bound means unbounded, lower is inclusive and upper
	 * exclusive; changes go straight to the enclosing tree.
	 */
	public class SubSet extends AbstractSet<T> implements SortedSet<T> {

		public final T lower, upper;

		public SubSet(T from, T to) {
			this.lower = from;
			this.upper = to;
		}

		@Override
		public boolean add(T val) {
			if (!inRange(val)) {
				throw new IllegalArgumentException();
			}

			return BraneVikSet.this.add(val);
		}

		@Override
		public T first() {
			if (lower != null) {
				throw new UnsupportedOperationException();
			}
			T first = BraneVikSet.this.first();
			if (first != null && !inRange(first)) {
				throw new NoSuchElementException();
			}
			return first;
		}

		@Override
		public void clear() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Comparator<? super T> comparator() {
			return null;
		}

		@Override
		public SortedSet<T> headSet(T toElement) {
			// inClosedRange lets toElement equal upper, so a nested view can keep the same upper
			// bound.
			if (!inClosedRange(toElement)) {
				throw new IllegalArgumentException();
			}
			return new SubSet(lower, toElement);
		}

		/**
		 * Half-open test: with lower 3 and upper 7, 3 is in range and 7 is not.
		 */
		public final boolean inRange(T val) {
			return (lower == null || lower.compareTo(val) <= 0)
					&& (upper == null || upper.compareTo(val) > 0);
		}

		public final boolean inClosedRange(T val) {
			return (lower == null || lower.compareTo(val) <= 0)
					&& (upper == null || upper.compareTo(val) >= 0);
		}

		@Override
		public T last() {
			if (upper != null) {
				throw new UnsupportedOperationException();
			}
			T last = BraneVikSet.this.last();
			if (last != null && !inRange(last)) {
				throw new NoSuchElementException();
			}
			return last;
		}

		@Override
		public boolean isEmpty() {
			// Built on iterator, so it has the same upper-bound restriction.
			return !iterator().hasNext();
		}

		@Override
		public Iterator<T> iterator() {
			if (upper != null) {
				throw new UnsupportedOperationException();
			}
			return new BoundedIterator(lower, upper);
		}

		public SortedSet<T> subSet(T fromElement, T toElement) {
			if (!inClosedRange(fromElement) || !inClosedRange(toElement)) {
				throw new IllegalArgumentException();
			}
			return new SubSet(fromElement, toElement);
		}

		public SortedSet<T> tailSet(T fromElement) {
			if (!inClosedRange(fromElement)) {
				throw new IllegalArgumentException();
			}
			return new SubSet(fromElement, upper);
		}

		@Override
		public boolean remove(Object val) {
			// Out-of-range values return false without touching the tree.
			if (!inRange((T) val)) {
				return false;
			}
			return BraneVikSet.this.remove(val);
		}

		@Override
		public int size() {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Abstract AA-tree node.
	 */
	public static abstract class AbstractNode<E> implements Node2<E> {

		public Node2<E> left, right;

		public int level;

		public AbstractNode() {
			this(1);
		}

		public AbstractNode(int level) {
			// Both children start as the sentinel, so every new node is a leaf.
			this.left = sentinel();
			this.right = sentinel();
			this.level = level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public int decrementLevel() {
			return --level;
		}

		public int incrementLevel() {
			return ++level;
		}

		public Node2<E> getLeft() {
			return left;
		}

		public Node2<E> getRight() {
			return right;
		}

		public void setLeft(Node2<E> node) {
			this.left = node;
		}

		public void setRight(Node2<E> node) {
			this.right = node;
		}

		public int getLevel() {
			return level;
		}
	}

	/**
	 * The nil node.
	 */
	public static final class SentinelNode<E> extends AbstractNode<E> {

		public SentinelNode() {
			super(0);
			// Calls AbstractNode's setters directly, since the overrides compare against
			// sentinel(), which cannot return this instance while it is still being built.
			super.setLeft(this);
			super.setRight(this);
		}

		public E getElement() {
			return null;
		}

		public void setLevel(int level) {
			throw new AssertionError();
		}

		public void setLeft(Node2<E> node) {
			if (node != sentinel()) {
				throw new AssertionError();
			}
		}

		public void setRight(Node2<E> node) {
			if (node != sentinel()) {
				throw new AssertionError();
			}
		}

		public int decrementLevel() {
			throw new AssertionError();
		}

		public int incrementLevel() {
			throw new AssertionError();
		}

		/**
		 * Returning 0 makes a search that reaches the sentinel stop there, as TreeIterator(from)
		 * does on an empty tree.
		 */
		public int compareTo(E other) {
			return 0;
		}

		public void swapValue(Node2<E> node) {
			throw new AssertionError();
		}
	}

	public static final class ValueNode<E extends Comparable>
			extends AbstractNode<E> {

		public E value;

		public ValueNode(E value) {
			this.value = value;
		}

		public E getElement() {
			return value;
		}

		/**
		 * Exchanges only the stored elements; links and levels stay with their nodes.
		 */
		public void swapValue(Node2<E> node) {
			if (!(node instanceof ValueNode)) {
				throw new IllegalArgumentException();
			}

			ValueNode vNode = (ValueNode) node;

			E temp = (E) vNode.value;
			vNode.value = this.value;
			this.value = temp;
		}

		/**
		 * Positive when this node's value is larger than other, which is why callers then go left.
		 */
		public int compareTo(E other) {
			Comparable comparable = this.value;
			return comparable.compareTo(other);
		}
	}
}
