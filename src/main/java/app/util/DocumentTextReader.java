/*
 * Turns files on disk into plain strings, choosing a reader by the file name's suffix and, when
 * the name has none it knows, by a separately passed extension. Three dispatchers, readFileText,
 * extractText and readByType, route .txt, .doc, .docx and other files to the leaf readers. The
 * leaf readers are Apache Tika for general parsing, Apache POI HWPF for .doc, XWPF for .docx, and
 * line readers that decode with GBK, UTF-8 or a charset picked from the first bytes. The
 * dispatchers take a File, whose name chooses the branch, and a path string, which the Office and
 * UTF-8 readers open. Every method is static and shares no state; most report failure by printing
 * a stack trace and returning the text built so far, usually "", though parseWithTika returns
 * null.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

public class DocumentTextReader {

    /**
     * Peeks at the first three bytes, rewinds, then picks a charset from them, so the decoder
     * still sees those bytes; lines are joined with "\n", including one after the last line.
     */
    public static String readTextWithBom(String fileName) {
        String content = "";
        File file = new File(fileName);
        //解决乱码问题
        try {
            InputStream ins = new FileInputStream(file);
            BufferedInputStream bin = new BufferedInputStream(ins);
            // A read limit of 4 covers the 3 bytes read next, so the reset below returns to offset
            // 0.
            bin.mark(4);
            byte[] b = new byte[3];
            // A file shorter than 3 bytes leaves the unread slots at 0, which falls through to
            // GBK; the returned count is not checked.
            bin.read(b);
            bin.reset();
            BufferedReader reader;
            // Java bytes are signed: -17, -69, -65 are 0xEF 0xBB 0xBF, the UTF-8 byte-order mark.
            // The mark stays in the stream, and Java's UTF-8 decoder returns it as a leading
            // U+FEFF in the first line.
            if (b[0] == -17 && b[1] == -69 && b[2] == -65) {
                reader = new BufferedReader(new InputStreamReader(bin, "utf-8"));
            } else if (b[0] == -1 && b[1] == -2) {
                // 0xFF 0xFE; Java's "unicode" charset is UTF-16 that reads the byte-order mark to
                // choose the byte order.
                reader = new BufferedReader(new InputStreamReader(bin, "unicode"));
            } else if (b[0] == -2 && b[1] == -1) {
                // 0xFE 0xFF is the big-endian UTF-16 byte-order mark.
                reader = new BufferedReader(new InputStreamReader(bin, "utf-16be"));
            } else if (b[0] == -1 && b[1] == -1) {
                reader = new BufferedReader(new InputStreamReader(bin, "utf-16le"));
            } else {
                // Any other start, including an empty file, is decoded as GBK.
                reader = new BufferedReader(new InputStreamReader(bin, "GBK"));
            }
            String str;
            while ((str = reader.readLine()) != null) {
                content += str + "\n";
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a missing file or read error, whatever was read before the failure is returned,
        // possibly "".
        return content;
    }

    /**
     * Suffix matching is case-sensitive, so "A.TXT" takes the last branch. .txt goes through Tika
     * and can yield null, .doc through HWPF paragraphs, and anything else, .docx included, is read
     * as plain text by FileIOUtils.readFile2String.
     */
    public static String readFileText(File file){
        String fullText="";
        if(file.getName().endsWith(".txt")){
            fullText = parseWithTika(file);
        }else if(file.getName().endsWith(".doc")){
            fullText = readDocFile(file);
        }else{
            fullText = FileIOUtils.readFile2String(file);
        }
        return fullText;
    }

    /**
     * Dispatches on the File's name first and uses fileExtension only when the name matches none
     * of .txt, .doc, .docx or .srt; the Office branches open docPath, not file.
     */
    public static String extractText(File file,String docPath,String fileExtension) {

        String text="";
        if(file.getName().endsWith(".txt")){
            //文本文件
            text = parseWithTika(file);
            return text;
        }else if(file.getName().endsWith(".doc")){
            try {
                return extractOfficeText(docPath,"doc");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(file.getName().endsWith(".docx")){
            try {
                return extractOfficeText(docPath,"docx");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(file.getName().endsWith(".srt")){
            text = FileIOUtils.readFile2String(file);
            // Splitting on "\n" leaves a trailing "\r" on CRLF lines, but trim() below still
            // treats such a line as blank.
            String[] split = text.split("\n");
            StringBuilder sb=new StringBuilder();
            // 字幕以空行分组，每组第3行起为字幕文本
            int lineInCue = 0;
            for (int i = 0; i < split.length; i++) {
                if(split[i].trim().isEmpty()){
                    lineInCue = 0;
                    continue;
                }
                // For the cue "1", "00:00:01,000 --> 00:00:02,000", "Hello", "World", lineInCue
                // runs 0, 1, 2, 3, so only Hello and World are appended; the blank line after
                // resets the count to 0.
                if(lineInCue>=2){
                    sb.append(split[i]).append("\n");
                }
                lineInCue++;
            }
            return sb.toString();
        }else {
            // Reached for names without a known suffix; a null or empty extension reads the file
            // as plain text.
            if(TextUtils.isEmpty(fileExtension)){
                text = FileIOUtils.readFile2String(file);
                return text;
            }else{
                // The extension is compared exactly, without a dot and case-sensitive; an unknown
                // one goes to Tika.
                if(fileExtension.equals("txt")){
                    return parseWithTika(file);
                }else if (fileExtension.equals("doc")){
                    try {
                        return extractOfficeText(docPath,"doc");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (fileExtension.equals("docx")){
                    try {
                        return extractOfficeText(docPath,"docx");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    return parseWithTika(file);
                }
                return text;
            }
        }
        return text;
    }

    /**
     * 使用 Apache Tika 库从任意格式文件中提取文本
     * @param file 输入文件
     * @return 提取的文本内容
     */
    public static String parseWithTika(File file) {
        // Tika detects the type from the content and name and returns the text, truncated at its
        // default maximum string length. On an IO or parse error this returns null, not "", so
        // callers that use the result must check for null.
        Tika tika = new Tika();
        try {
            return tika.parseToString(file);
        } catch (IOException | TikaException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends each HWPF paragraph followed by "\n"; only IOException is caught, so unchecked
     * errors from parsing reach the caller.
     */
    public static String readDocFile(File file){
        StringBuilder docContent = new StringBuilder();
        try {
            FileInputStream fis = new FileInputStream(file);
            HWPFDocument doc = new HWPFDocument(fis);
            WordExtractor extractor = new WordExtractor(doc);
            String[] paragraphs = extractor.getParagraphText();
            for (String para : paragraphs) {
                docContent.append(para).append("\n");
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return docContent.toString();
    }

    /**
     * Decodes the file as GBK line by line, appending "\n" after each line. A directory, a missing
     * file or a read error yield "" or the lines read so far, with nothing logged.
     */
    public static String readGbkText(File file) {
        String contentText="";
        if (file.isDirectory()) {
            "The File doesn't not exist ".concat(file.getName().toString()+file.getPath().toString());
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(instream, "GBK");
                BufferedReader buffreader = new BufferedReader(reader);
                String line;
                while ((line = buffreader.readLine()) != null){
                    contentText += line + "\n";
                }
                instream.close();
            }catch (java.io.FileNotFoundException e) {
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return contentText;
    }

    /**
     * Opens the path as an OLE2 file system and lets HWPF return the whole document text as one
     * string; any exception, such as a file that is not a .doc, prints the trace and returns "".
     */
    public static String readDocText(String docPath){
        String docText = "";
        try {
            InputStream inputFile = new FileInputStream(docPath);
            POIFSFileSystem fs = new POIFSFileSystem(inputFile);
            HWPFDocument doc = new HWPFDocument(fs);
// 获取文档文本内容
            docText = doc.getText().toString();
// 关闭文件流
            inputFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return docText;
    }

    /**
     * Gives the same text as extractOfficeText's "doc" branch. Closing the stream before getText
     * works because the HWPFDocument constructor has already read the stream into memory.
     */
    public  static String readDocViaExtractor(String docPath) {
        try {
            File file = new File(docPath);

            // 打开文件输入流
            FileInputStream file2 = new FileInputStream(file);

            // 创建 HWPFDocument 对象
            HWPFDocument doc = new HWPFDocument(file2);

            // 创建 WordExtractor 对象
            WordExtractor extractor = new WordExtractor(doc);

            // 关闭文件输入流
            file2.close();

            // 返回 doc 文件的文本内容
            return extractor.getText();

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads a .docx through XWPF and returns its extracted text; any exception, such as a legacy
     * .doc passed here, returns "".
     */
    public static String readDocxText(String docxFilePath){
        String docText = "";
        try {
            new StringBuilder().append("91==").append(docxFilePath);
            File file = new File(docxFilePath);
// 打开文件输入流
            InputStream inputFile = new FileInputStream(file);
// 创建XWPFDocument对象
            XWPFDocument doc = new XWPFDocument(inputFile);
// 创建XWPFWordExtractor对象
            XWPFWordExtractor extractor = new XWPFWordExtractor(doc);
// 获取文档文本内容
            String text = extractor.getText();
            docText = text;
// 关闭文件流
            inputFile.close();
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("92=").append(e.toString());
        }

        return docText;
    }
    /**
     * Catches only IOException, so unchecked parse errors propagate; XWPFDocument has loaded the
     * package from the stream, so closing it before getText is fine.
     */
    public  static String readDocxViaExtractor(String docPath) {
        try {
            File file = new File(docPath);

            // 打开文件输入流
            FileInputStream inputStream = new FileInputStream(file);

            // 创建 XWPFDocument 对象
            XWPFDocument doc = new XWPFDocument(inputStream);

            // 创建 XWPFWordExtractor 对象
            XWPFWordExtractor extractor = new XWPFWordExtractor(doc);

            // 关闭文件输入流
            inputStream.close();

            // 返回 docx 文件的文本内容
            return extractor.getText();

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Mirrors extractText with other leaf readers. .txt is read as UTF-8 from oldPath when SDK_INT
     * is above 29 (Android 11 and later), and as GBK from file otherwise; .doc and .docx use
     * readDocText and readDocxText on oldPath. Other names apply the same rules to oldExtension,
     * and an unknown extension is read as GBK, not through Tika.
     */
    public static String readByType(File file,String oldPath,String oldExtension){
        new java.lang.StringBuilder().append(file.getName()).append("==").append(oldExtension);
        String contentText="";
        if(file.getName().endsWith(".txt")){
            if (Build.VERSION.SDK_INT > 29) {
                contentText = readUtf8Text(oldPath);
            }else{
                contentText = readGbkText(file);
            }
            return contentText;
        }else if(file.getName().endsWith(".doc")){
            contentText = readDocText(oldPath);
            return contentText;
        }else if(file.getName().endsWith(".docx")){
            contentText = readDocxText(oldPath);
            return contentText;
        }else{
            if(TextUtils.isEmpty(oldExtension)){
                return FileIOUtils.readFile2String(file);
            }else{
                if(oldExtension.equals("txt")){
                    if (Build.VERSION.SDK_INT > 29) {
                        contentText = readUtf8Text(oldPath);
                    }else{
                        contentText = readGbkText(file);
                    }
                    return contentText;
                }else if (oldExtension.equals("doc")){
                    try {
                        return readDocText(oldPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (oldExtension.equals("docx")){
                    try {
                        return readDocxText(oldPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    return readGbkText(file);
                }
                return contentText;
            }
        }
    }

    /**
     * try-with-resources closes both readers even on error; a leading UTF-8 byte-order mark is
     * kept in the text, and any exception returns the lines read so far.
     */
    public static String readUtf8Text(String filePath) {
        File file = new File(filePath);
        // 创建一个空字符串来存储文本内容
         String text = "";

        // 创建一个BufferedReader实例，用于读取UTF-8编码的文本文件
        try (InputStreamReader reader =  new InputStreamReader(new FileInputStream(file), "UTF-8");
             BufferedReader in = new BufferedReader(reader)) {
            String str;

            // 读取文件中的每一行文本，并将其追加到text字符串的末尾
            while ((str = in.readLine()) != null) {
                // Every line, including the last, gets a trailing "\n", as in readGbkText.
                text += str + "\n";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 返回包含文件内容的字符串
        return text;
    }

    /**
     * 提取 Word 文档 (.doc, .docx) 中的文本
     * @param filePath 文件路径
     * @param type 文件类型 ("doc" 或 "docx")
     * @return 提取的文本内容
     */
    public static String extractOfficeText(String filePath, String type) {
        String docText = "";

        try {
            InputStream inputStream = new FileInputStream(filePath);

            // A type other than "doc" or "docx" opens the file and returns "" without reading it.
            // An exception (missing file, wrong format) prints its trace and also returns "", so
            // callers cannot tell a failure from an empty document.
            if (type.equals("doc")) {
                // 处理 .doc 文件
                HWPFDocument doc = new HWPFDocument(inputStream);
                WordExtractor extractor = new WordExtractor(doc);
                docText = extractor.getText();
            } else if (type.equals("docx")) {
                // 处理 .docx 文件
                XWPFDocument doc = new XWPFDocument(inputStream);
                XWPFWordExtractor extractor = new XWPFWordExtractor(doc);
                docText = extractor.getText();
            }

            // 关闭文件输入流
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return docText;
    }
}
