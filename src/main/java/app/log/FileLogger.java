package app.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/**
 * File logger.
 */

public final class FileLogger
{
    /**
     * Until configure sets a non-empty file name and prefix, write discards every line.
     */
    public static String dir      = "";
    public static String fileName = "";
    public static String prefix   = "";


    /**
     * Configure logger. This should be done first.
     * @param dir The directory.
     * @param name The file name.
     * @param prefix The line prefix.
     */
    public static synchronized void configure(String dir, String name, String prefix)
    {
        FileLogger.dir      = dir;
        FileLogger.fileName = name;
        FileLogger.prefix   = prefix;
    }


    /**
     * Write trace of thrown error.
     * @param error The error.
     */
    public static synchronized void logThrowable(Throwable error)
    {
        List<String> lines = new ArrayList<String>();
        String trace = "";

        // A null error still writes a line holding only the prefix and an empty trace.
        if (error != null) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            error.printStackTrace(printWriter);
            trace = writer.toString();
        }

        lines.add(trace);
        FileLogger.write(lines);
    }


    /**
     * Write Log.
     * @param line The core log line.
     */
    public static synchronized void log(String line)
    {
        List<String> lines = new ArrayList<String>();
        lines.add(line);
        FileLogger.write(lines);
    }


    /**
     * Write collection of lines in file. If file doesn't exists it will be created.
     * If appending would make the file bigger than 50kb, the file is overwritten instead.
     * @param lines The collection of strings.
     */
    public static synchronized void write(List<String> lines)
    {
        // Precondition.
        if (StringUtils.isEmpty(FileLogger.fileName) || StringUtils.isEmpty(FileLogger.prefix)) {
            return;
        }

        // Construct content.
        StringBuffer content = new StringBuffer();
                     content.append(FileLogger.prefix);
        for (String line : lines) {
            // One call writes one line, the prefix and then each entry after ", "; a stack trace
            // still spans several lines.
            content.append(", " + line);
        }
        content.append("\n");

        // Write to file.
        try {
            // Check if folder exists.
            File directory = new File(FileLogger.dir);
            // Failures from here on, such as a directory that cannot be made, are swallowed, so no
            // Exception reaches callers.
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // Check if file exists.
            File file  = new File(FileLogger.dir, FileLogger.fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Get file size and choose between appending and overwriting.
            long    size        = file.length();
            long    maxSize     = 50 * 1024;
                    // Characters are counted, not bytes. Example: a 50,000-byte file plus 1,300
                    // new characters gives 51,300, over 51,200, so the file is truncated and holds
                    // only the new content.
                    size        = size + content.length();
            boolean setPointer  = size > maxSize ? false : true;
            // The second argument true appends; false truncates the file first.
            Writer output       = new FileWriter(file, setPointer);

            // Write the content with the writers...
            output.write(content.toString());
            output.flush();
            output.close();
        }
        catch (Exception ex) {
            // If there was an exception do nothing.
        }
    }

}
