package melbedex;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import thredds.catalog2.Catalog;
import thredds.catalog2.Dataset;
import thredds.catalog2.Service;
import thredds.catalog2.xml.writer.ThreddsXmlWriterException;

/**
 * A {@link CatalogWriter} is used to convert java objects that represent
 * catalogs, datasets, and services back to THREDDS xml.
 * 
 */
public interface CatalogWriter {

	/**
	 * 将ThreddsCatalog写入文件
	 */
	void writeCatalogToFile(Catalog catalog, File file)
			throws ThreddsXmlWriterException, IOException;

	/**
	 * 将ThreddsDataset写入文件
	 * @param configDataset 对应元素dataset
	 * @param file 指定输出目标文件
	 * @throws ThreddsXmlWriterException 写入文件过程中的异常
	 * @throws IOException 文件访问异常
	 */
	void writeDatasetToFile(Dataset configDataset, File file)
			throws ThreddsXmlWriterException, IOException;

	/**
	 * Write a ThreddsService to an XML file.
	 * @param service A ThreddsService that has been created some how.
	 * @param file The location to write the service element.
	 * @throws ThreddsXmlWriterException When there is a problem writing the
	 *         service
	 * @throws IOException If there is a problem accessing the file
	 */
	void writeServiceToFile(Service service, File file)
			throws ThreddsXmlWriterException, IOException;

	/**
	 * Write a ThreddsCatalog to an {@link OutputStream}
	 * @param catalog A ThreddsCatalog that has been created in some fashion.
	 * @param stream The location to write the catalog.
	 * @throws ThreddsXmlWriterException When there is a problem writing the
	 *         catalog to xml.
	 */
	void writeCatalogToStream(Catalog catalog, OutputStream stream)
			throws ThreddsXmlWriterException;

	/**
	 * Write a ThreddsDataset to an {@link OutputStream}
	 * @param configDataset A ThreddsDataset which has been built from scratch.
	 * @param stream stream to output the xml.
	 * @throws ThreddsXmlWriterException When there is a problem writing the
	 *         dataset to the stream
	 */
	void writeDatasetToStream(Dataset configDataset, OutputStream stream)
			throws ThreddsXmlWriterException;

	/**
	 * Write a ThreddsService to an {@link OutputStream}
	 * @param service A ThreddsService which has already been created.
	 * @param stream The stream to output the xml.
	 * @throws ThreddsXmlWriterException when there is an error converting the
	 *         object to xml
	 */
	void writeServiceToStream(Service service, OutputStream stream)
			throws ThreddsXmlWriterException;

	/**
	 * Write a ThreddsCatalog to a {@link Writer}
	 * @param catalog A programmatic generated ThreddsCatalog
	 * @param writer A {@link Writer} to print the catalog to.
	 * @throws ThreddsXmlWriterException when there is a problem converting the
	 *         catalog.
	 */
	void writeCatalogToWriter(Catalog catalog, Writer writer)
			throws ThreddsXmlWriterException;

	/**
	 * Write a ThreddsDataset to a {@link Writer}
	 * @param configDataset A {@link Dataset} generated from scratch.
	 * @param writer The {@link Writer} to output the representation of this
	 *        catalog.
	 * @throws ThreddsXmlWriterException When there is a problem converting the
	 *         {@link Dataset} to xml.
	 */
	void writeDatasetToWriter(Dataset configDataset, Writer writer)
			throws ThreddsXmlWriterException;

	/**
	 * Write a ThreddsService to a {@link Writer}
	 * @param service A service that has been created from scratch.
	 * @param writer A {@link Writer} that recieves the output.
	 * @throws ThreddsXmlWriterException when there is a problem converting the
	 *         {@link Service} to xml.
	 */
	void writeServiceToWriter(Service service, Writer writer)
			throws ThreddsXmlWriterException;

}
