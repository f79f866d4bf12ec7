/*
 * Reads and writes Word files with Apache POI. exportHighlightedDoc and replaceTextInDoc load a
 * binary .doc as an HWPFDocument from a stream, edit its text range and write the result to
 * outputPath. writeDocx builds a new .docx from a plain string. isOverlapping decides highlighting
 * for exportHighlightedDoc, and replaceTextInDocFile just opens a file stream for
 * replaceTextInDoc. The .doc methods print and swallow their errors, while writeDocx rethrows
 * every exception unchecked.
 */
package app.util;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class WordDocUtil {

    /**
     * 读取输入流中的文档，追加文本列表中的句子，与标记时间段有交集的句子设置高亮，并保存到指定路径
     *
     * @param inputStream   输入流
     * @param outputPath    输出路径
     * @param textList      要追加的文本列表
     * @param highlightList 高亮标记列表，每个元素包含开始时间和结束时间
     */
    public static void exportHighlightedDoc(InputStream inputStream, String outputPath,
                                            List<OrderRealTimeTextNewBean.Text> textList,
                                            List<OrderRealTimeTextNewBean.Mark> highlightList) {
        try {
            // 从输入流创建文档
            HWPFDocument document = new HWPFDocument(inputStream);
            // 获取 Range 对象
            Range range = document.getRange();

            // 遍历文本列表
            for (OrderRealTimeTextNewBean.Text text : textList) {
                // 遍历文本中的每个句子
                for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                    // 检查句子是否需要高亮
                    boolean isHighlighted = false;
                    // A sentence is highlighted if it overlaps any mark; an empty highlightList
                    // leaves all appended text plain.
                    for (OrderRealTimeTextNewBean.Mark mark : highlightList) {
                        if (isOverlapping(mark.getStartTime(), mark.getEndTime(), detail.getStartTime(), detail.getEndTime())) {
                            isHighlighted = true;
                            break;
                        }
                    }

                    // 向文档追加文本
                    CharacterRun characterRun = range.insertAfter(detail.getSentences() + " ");
                    // insertAfter appends at the end of the whole range, so sentences follow the
                    // existing content in list order, each with a trailing space. HWPF font sizes
                    // are in half-points, so 12 means 6 pt.
                    characterRun.setFontSize(12);
                    if (isHighlighted) {
                        // 设置高亮
                        characterRun.setHighlighted((byte) 1);
                    }
                }
            }

            // The output stream overwrites any existing file at outputPath.
            FileOutputStream out = new FileOutputStream(outputPath);
            document.write(out);
            out.close();
            // The caller's input stream is closed here, once the output has been written.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断两个时间段是否有交集
     */
    public static boolean isOverlapping(String start1, String end1, String start2, String end2) {
        // Two intervals overlap when each starts no later than the other ends, shared endpoints
        // included. Comparison is by character, so all values must share one fixed-width format.
        // For example, 00:01:00–00:02:00 against 00:01:30–00:03:00: '00:01:00' <= '00:03:00' and
        // '00:02:00' >= '00:01:30', so the result is true.
        return start1.compareTo(end2) <= 0 && end1.compareTo(start2) >= 0;
    }


    /**
     * 读取输入流中的文本内容，将其中的特定文本用替换文本替换掉，并导出到指定路径
     *
     * @param inputStream 指定的输入流
     * @param outputPath  导出文档的路径
     * @param replaceMap  包含需要替换的文本及其对应的替换文本的 Map
     */
    public static void replaceTextInDoc(InputStream inputStream, String outputPath, Map<String, String> replaceMap) {
        try {
            // 从输入流创建文档
            HWPFDocument document = new HWPFDocument(inputStream);
            // 获取 Range 对象
            Range range = document.getRange();

            // 遍历需要替换的文本和替换文本，并进行替换和设置字号
            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                String oldText = entry.getKey();
                String newText = entry.getValue();

                // 查找文本中所有的替换文本并进行替换和设置字号
                int index = 0;
                // The search resumes after the inserted newText following each replacement.
                while ((index = range.text().indexOf(oldText, index)) >= 0) {
                    // range.text() is re-read on each pass because replaceText changes the range;
                    // the size of 60 half-points is 30 pt.
                    CharacterRun characterRun = range.getCharacterRun(index);
                    range.replaceText(oldText, newText, index);
                    characterRun.setFontSize(60);
                    // Moving past newText keeps a newText that contains oldText from being matched
                    // again and looping.
                    index += newText.length();
                }
            }

            // Same overwriting output as exportHighlightedDoc.
            FileOutputStream out = new FileOutputStream(outputPath);
            document.write(out);
            out.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取指定路径下的 .doc 文档中的文本内容，将其中的特定文本用替换文本替换掉，并导出到指定路径
     *
     * @param inputPath  输入文档的路径
     * @param outputPath 导出文档的路径
     * @param replaceMap 包含需要替换的文本及其对应的替换文本的 Map
     */
    public static void replaceTextInDocFile(String inputPath, String outputPath, Map<String, String> replaceMap) {
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so it is
            // printed here; on success, replaceTextInDoc closes the stream.
            InputStream inputStream = new FileInputStream(inputPath);
            replaceTextInDoc(inputStream, outputPath, replaceMap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成一个统一字号的 word 文档，并将传入的文本内容写入到其中。
     *
     * @param filePath 生成 word 文档的路径和名称，如 "output.docx"
     * @param text     要写入 word 文档的文本内容
     */
    public static void writeDocx(String filePath, String text) {
        try {
            // 创建一个 XWPFDocument 对象
            XWPFDocument document = new XWPFDocument();

            // 创建一个段落对象
            XWPFParagraph paragraph = document.createParagraph();

            // 设置段落对齐方式为居左对齐
            paragraph.setAlignment(ParagraphAlignment.LEFT);

            // 创建一个运行对象
            XWPFRun run = paragraph.createRun();

            // 设置字体
            run.setFontFamily("Tahoma");

            // 写入文本
            String[] lines = text.split("\r\n");

            // Lines are split on CRLF only, and a break goes before every line after the first. So
            // a\r\nb becomes a, break, b in a single run, while bare newlines are not split here.
            for (int i = 0; i < lines.length; i++) {
                if (i > 0) {
                    run.addBreak();
                }
                run.setText(lines[i]);
            }

            // The size is set once because it is a run property and covers the whole run; XWPF
            // sizes are in points, unlike HWPF.
            run.setFontSize(16);


            // 输出到文件
            FileOutputStream fos = new FileOutputStream(filePath);
            document.write(fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Each failure is printed and rethrown as a RuntimeException, so the caller always
            // sees it.
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        }
    }
}
