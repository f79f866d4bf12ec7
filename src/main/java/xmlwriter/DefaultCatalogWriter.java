/*
 * Implements CatalogWriter. Catalogs and datasets go to one shared StaxWriter for each of the
 * three targets: file, stream and writer. Services funnel from file to stream to writer. There a
 * ServiceElementWriter writes them on a freshly made XMLStreamWriter.
 */
package xmlwriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import melbedex.CatalogWriter;
import thredds.catalog2.Catalog;
import thredds.catalog2.Dataset;
import thredds.catalog2.Service;
import thredds.catalog2.xml.writer.ThreddsXmlWriterException;
import thredds.catalog2.xml.writer.stax.ServiceElementWriter;
import thredds.catalog2.xml.writer.stax.StaxWriter;

/**
 * The CatalogWriter that XmlWriterFactory hands out: catalogs and datasets go through NetCDF-Java's
 * StAX writer, a lone service element through its service element writer.
 */
public class DefaultCatalogWriter implements CatalogWriter {
    /**
     * One instance serves every catalog and dataset call made on this writer.
     */
    private final StaxWriter staxWriter = new StaxWriter();

    @Override
    public void writeCatalogToFile(Catalog catalog, File file) throws ThreddsXmlWriterException, IOException {
        staxWriter.writeCatalog(catalog, file);
    }

    @Override
    public void writeDatasetToFile(Dataset configDataset, File file) throws ThreddsXmlWriterException, IOException {
        staxWriter.writeDataset(configDataset, file);
    }

    @Override
    public void writeServiceToFile(Service service, File file) throws ThreddsXmlWriterException, IOException {
        // try-with-resources closes the file stream even when writing throws, and the writer
        // exception passes through unchanged.
        try (OutputStream stream = new FileOutputStream(file)) {
            writeServiceToStream(service, stream);
        }
    }

    @Override
    public void writeCatalogToStream(Catalog catalog, OutputStream stream) throws ThreddsXmlWriterException {
        staxWriter.writeCatalog(catalog, stream);
    }

    @Override
    public void writeDatasetToStream(Dataset configDataset, OutputStream stream) throws ThreddsXmlWriterException {
        staxWriter.writeDataset(configDataset, stream);
    }

    @Override
    public void writeServiceToStream(Service service, OutputStream stream) throws ThreddsXmlWriterException {
        // Wrapping in a UTF-8 writer fixes the byte encoding whatever the platform default is. The
        // wrapper is never closed, so the caller's stream stays open.
        writeServiceToWriter(service, new OutputStreamWriter(stream, StandardCharsets.UTF_8));
    }

    @Override
    public void writeCatalogToWriter(Catalog catalog, Writer writer) throws ThreddsXmlWriterException {
        staxWriter.writeCatalog(catalog, writer);
    }

    @Override
    public void writeDatasetToWriter(Dataset configDataset, Writer writer) throws ThreddsXmlWriterException {
        staxWriter.writeDataset(configDataset, writer);
    }

    @Override
    public void writeServiceToWriter(Service service, Writer writer) throws ThreddsXmlWriterException {
        try {
            // A new factory and stream writer are made on each call, with nothing kept between
            // calls.
            XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(writer);
            // At nesting level 0 the element writer writes the whole document and closes the stream writer.
            new ServiceElementWriter().writeElement(service, xml, 0);
            // OutputStreamWriter buffers, and since the wrapper from writeServiceToStream is never
            // closed, this flush is what pushes the bytes out.
            writer.flush();
        } catch (XMLStreamException | IOException e) {
            // Both XML and I/O failures surface as the single exception type the CatalogWriter
            // methods declare.
            throw new ThreddsXmlWriterException("Failed to write service element", e);
        }
    }
}
