package melbedex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xmlwriter.DefaultCatalogWriter;

/**
 * A single factory point for the creation of new {@link CatalogWriter}.
 * 
 */
public class XmlWriterFactory {

	public Logger logger = LoggerFactory.getLogger(XmlWriterFactory.class);

	/**
	 * A static factory method for the construction of a factory.
	 *
	 * @return A new XmlWriterFactory instance.
	 */
	public static XmlWriterFactory create() {
		// Nothing is cached; each call gives a separate factory.
		return new XmlWriterFactory();
	}

	/**
	 * Return a new writer for catalogs.
	 *
	 * @return A fully constructed CatalogWriter.
	 */
	public CatalogWriter newWriter() {
		// Each call builds a new DefaultCatalogWriter; no writer is shared between callers.
		return new DefaultCatalogWriter();
	}

}
