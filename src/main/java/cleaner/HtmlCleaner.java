package cleaner;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;

import org.jsoup.helper.Validate;

import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

/**
 The whitelist based HTML cleaner. Use to ensure that end-user provided HTML contains only elements that you are expecting.
 <p>The output can only contain the elements and attributes that are allowed by the {@link cleaner.Whitelist}.</p>
 <p>Only the source's body is read; its safe content is copied into the body of a new document.</p>
 */
public class HtmlCleaner {
	/**
	 * Decides which tags and attributes survive; every clean and isClean call reads it.
	 */
	public Whitelist whitelist;

	/**
	 Create a new cleaner, that sanitizes documents using the supplied whitelist.
	 @param whitelist white-list to clean with
	 */
	public HtmlCleaner(Whitelist whitelist) {
		Validate.notNull(whitelist);
		this.whitelist = whitelist;
	}

	/**
	 Creates a new, clean document, from the original dirty document, containing only elements allowed by the whitelist. The
	 original document is not modified. Only elements from the dirty document's <code>body</code> are used.
	 @param dirtyDocument Untrusted base document to clean.
	 @return cleaned document.
	 */
	public Document clean(Document dirtyDocument) {
		Validate.notNull(dirtyDocument);

		// The shell is a new document with the same base URI, so the dirty document is never
		// written to.
		Document clean = Document.createShell(dirtyDocument.baseUri());
		if (dirtyDocument.body() != null) // without a source body the clean document keeps an empty body
			copySafeNodes(dirtyDocument.body(), clean.body());
		return clean;
	}

	/**
	 Determines if the input document body is valid, against the whitelist. It is considered valid if nothing in its body
	 (tags, attributes or other nodes) has to be discarded by the whitelist.
	 <p>This method can be used as a validator for user input. An invalid document will still be cleaned successfully using
	 the {@link #clean(org.jsoup.nodes.Document)} document. If using as a validator, it is recommended to still clean the document
	 to ensure enforced attributes are set correctly.
	 @param dirtyDocument document to test
	 @return true if no tags or attributes need to be removed; false if they do
	 */
	public boolean isClean(Document dirtyDocument) {
		Validate.notNull(dirtyDocument);

		Document clean = Document.createShell(dirtyDocument.baseUri());
		// Unlike clean, this passes the body without a null check.
		int numDiscarded = copySafeNodes(dirtyDocument.body(), clean.body());
		// Zero means no element, attribute, data or other node was dropped; text nodes never
		// count.
		return numDiscarded == 0;
	}

	/**
	 * Rebuilds the safe parts of a tree under destination while NodeTraversor walks the source.
	 */
	public final class CleaningVisitor implements NodeVisitor {
		public int numDiscarded = 0;
		public final Element root;
		public Element destination; // current element to append nodes to

		public CleaningVisitor(Element root, Element destination) {
			this.root = root;
			this.destination = destination;
		}

		@Override
		public void head(Node source, int depth) {
			if (source instanceof Element) {
				Element sourceEl = (Element) source;

				if (whitelist.isSafeTag(sourceEl.tagName())) { // safe, clone and copy safe attrs
					CleanResult meta = cleanElement(sourceEl);
					Element destChild = meta.element;
					// The copy is attached before its children are visited, so they land inside
					// it.
					destination.appendChild(destChild);

					numDiscarded += meta.numAttribsDiscarded;
					// Later nodes go under this copy until tail moves back up.
					destination = destChild;
				} else if (source != root) { // not a safe element; the root itself is not counted as discarded
					numDiscarded++;
				}
			} else if (source instanceof TextNode) {
				TextNode sourceText = (TextNode) source;

				// Text is always copied, whatever the parent tag.
				TextNode destText = new TextNode(sourceText.getWholeText());
				destination.appendChild(destText);
			} else if (source instanceof DataNode) {
				DataNode sourceData = (DataNode) source;

				// Data is kept only when its direct parent's tag is safe, so data inside a dropped
				// element is lost.
				if (whitelist.isSafeTag(source.parent().nodeName())) {
					DataNode destData = new DataNode(sourceData.getWholeData());
					destination.appendChild(destData);
				} else {
					numDiscarded++;
				}
			} else { // any other kind of node is discarded
				numDiscarded++;
			}
		}

		@Override
		public void tail(Node source, int depth) {
			// Must test the same tag condition as head; otherwise destination drifts out of step
			// with the source depth.
			if (source instanceof Element && whitelist.isSafeTag(source.nodeName())) // a copy was entered in head, so move back up to its parent
				destination = destination.parent();
		}
	}

	public final int copySafeNodes(Element source, Element dest) {
		CleaningVisitor cleaningVisitor = new CleaningVisitor(source, dest);
		NodeTraversor.traverse(cleaningVisitor, source);
		return cleaningVisitor.numDiscarded;
	}

	/**
	 * Builds a fresh element with the same tag, keeping only allowed attributes and then adding
	 * the enforced ones.
	 */
	public final CleanResult cleanElement(Element source) {
		String tagName = source.tagName();
		Attributes destAttrs = new Attributes();
		Element dest = new Element(Tag.valueOf(tagName), source.baseUri(), destAttrs);
		int numDiscarded = 0;

		Attributes sourceAttrs = source.attributes();
		for (Attribute sourceAttr : sourceAttrs) {
			if (whitelist.isSafeAttribute(tagName, source, sourceAttr))
				destAttrs.put(sourceAttr);
			else
				numDiscarded++;
		}
		Attributes enforcedAttrs = whitelist.getEnforcedAttributes(tagName);
		// Enforced attributes are added after the copied ones, so they win over a source value
		// with the same key and are not counted as discarded.
		destAttrs.addAll(enforcedAttrs);

		return new CleanResult(dest, numDiscarded);
	}

	public static class CleanResult {
		public Element element;
		public int numAttribsDiscarded;

		public CleanResult(Element element, int numAttribsDiscarded) {
			this.element = element;
			this.numAttribsDiscarded = numAttribsDiscarded;
		}
	}
}
