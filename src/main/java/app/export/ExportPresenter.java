/*
 * Turns transcript text into exported files and keeps the view's transcript list current. Each
 * export call (txt, docx, pdf, or pdf with a caller-supplied font) shows the loading dialog. It
 * then runs a static writer inside Observable.create on an I/O thread through
 * RxResponseUtils.singleIoMainTransformer, and back on the main thread it dismisses the dialog and
 * passes the written path to the view. On success each writer emits one path and completes.
 * Attaching a view subscribes to UpdateAsrTransListEvent on RxBus, and every such event reloads
 * the records from the database, newest first. Image preview downloads one URL with FileDownloader
 * and feeds its listener callbacks into the same Rx pipeline, and every subscription in the class
 * is registered through addSubscribe.
 */
package app.export;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextFdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAsrTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.asrtrans.UpdateAsrTransListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileUtils;

import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfDocumentInfo;
import com.itextpdf.kernel.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.itextpdf.layout.Document;

import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

import contract.ExportContract;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import app.util.WordDocUtil;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class ExportPresenter extends BasePresenter<ExportContract.View2> implements ExportContract.Presenter {
    /**
     * Returns -1 when o1 has the larger id and 1 otherwise, so Collections.sort puts larger ids
     * first; for ids 3 and 7, compare(3, 7) gives 1, so 7 is placed ahead of 3.
     */
    public static int compareById(AsrTransBean o1, AsrTransBean o2) {
        //返回-1 代表不用换 正序
        // 1  代表换下 倒序
        int compare = 1;
        if (o1.getId() > o2.getId()) {
            compare = -1;
        }
        return compare;
    }

    /**
     * Runs on the I/O scheduler inside loadAsrTransList's Observable.create. It reads the records
     * stored under the fixed session key, orders them by descending id and emits the whole list
     * once before completing.
     */
    private void fetchAsrTransList(ObservableEmitter<List<AsrTransBean>> emitter) throws Exception {
        //获取音频文件列表
        String sessionid = "2";
        List<AsrTransBean> audioFileBean = DBAsrTransUtils.getListByUser(sessionid);
        //倒序排列 最新的在前
        try {
            // If the sort throws, the exception is dropped and the list is emitted in the order
            // the database returned it.
            Collections.sort(audioFileBean, (o1, o2) -> compareById(o1, o2));
        } catch (Exception e) {
        }
        emitter.onNext(audioFileBean);
        emitter.onComplete();
    }

    /**
     * The event's fields are never read; any update event triggers a full reload of the list.
     */
    private void onAsrTransListUpdated(UpdateAsrTransListEvent eventData) throws Exception {
        loadAsrTransList();//更新记录
    }

    public void subscribeAsrTransEvents() {
        // Events are handled on the main thread, and the reload then moves its database read to
        // I/O through loadAsrTransList's transformer.
        addSubscribe(RxBus.getDefault().toObservable(UpdateAsrTransListEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAsrTransListUpdated));
    }

    /**
     * dir is joined to the name by plain string concatenation, so it must end with a path
     * separator; for example, dir "/x/" and name "a" give "/x/a.txt".
     */
    public static void writeTxtFile(String dir, String fileName, String content, ObservableEmitter<String> emitter) throws Exception {
        FileUtils.createOrExistsDir(dir);
        String txtPath = dir + fileName + ".txt";
        // An existing file is not overwritten: on a name clash the current time in milliseconds is
        // appended, giving "/x/a_<millis>.txt".
        if (FileUtils.isFileExists(txtPath)) {
            txtPath = dir + fileName + "_" + System.currentTimeMillis() + ".txt";
        }

        File file = new File(txtPath);
        FileOutputStream fout = new FileOutputStream(file);
        // String.getBytes() with no argument encodes with the platform default charset.
        fout.write(content.getBytes());
        fout.close();
        // The path is emitted only after the stream is closed, so the receiver gets a finished
        // file.
        emitter.onNext(txtPath);
        emitter.onComplete();
    }

    //--------------------------------------------------------------数据保存txt-------------------------------------------------------

    public void exportTxt(String dir, String fileName, String content) {
        // The dialog is shown before subscribing, and both the onNext and onError paths below
        // dismiss it.
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter ->
                ExportPresenter.writeTxtFile(dir, fileName, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then the dialog is
                        // closed.
                        super.onError(e);
                        ExportPresenter.this.mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String txtPath) {
                        ExportPresenter.this.mView.dismissLoadingDialog();
                        ExportPresenter.this.mView.showCreateTxt(txtPath);
                    }
                }));
    }

    //--------------------------------------------------------------数据保存doc-------------------------------------------------------

    public static void writeDocxFile(String dir, String fileName, String content, ObservableEmitter<String> emitter) throws Exception {
        // Follows the same directory and name-clash rules as the text writer, and the actual
        // document content is produced by WordDocUtil.writeDocx at the chosen .docx path.
        FileUtils.createOrExistsDir(dir);

        InputStream ins = AppContext.getContext().getAssets().open("word_template.doc");

        String docxPath = dir + fileName + ".docx";
        // A clash again adds a millisecond timestamp, so an earlier export with the same name
        // stays intact.
        if (FileUtils.isFileExists(docxPath)) {
            docxPath = dir + fileName + "_" + System.currentTimeMillis() + ".docx";
        }
        Map<String, String> map = new HashMap();
        map.put("$content$", content);

        WordDocUtil.writeDocx(docxPath, content);

        emitter.onNext(docxPath);
        emitter.onComplete();
    }

    /**
     * Takes Object, so only a String result is treated as a document path; any other value leads
     * to the failure toast.
     */
    private void onDocxResult(Object obj) throws Exception {
        mView.dismissLoadingDialog();
        if (obj instanceof String) {
            mView.showCreateDoc((String) obj);
        } else {
            mView.showToast("执行失败");
        }
    }

    /**
     * Errors here do not go through BaseObserver, so dismissing the dialog and showing the toast
     * is the only handling.
     */
    private void onDocxError(Throwable t) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    public void exportDocx(String tmpPath, String dateString, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter ->
                ExportPresenter.writeDocxFile(tmpPath, dateString, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onDocxResult, this::onDocxError));
    }

    @Override
    public void attachView(ExportContract.View2 view) {
        // The base class stores the view first, because the event handler it subscribes to later
        // calls through mView.
        super.attachView(view);
        subscribeAsrTransEvents();
    }

    //--------------------------------------------------------------图片预览-------------------------------------------------------

    private void downloadImagePreview(String imgUrl, String savePath, ObservableEmitter emitter) throws Exception {
        // Builds a queue with one task. The emitter is finished only from the listener callbacks,
        // so the Observable stays open until the download completes or fails.
        List<BaseDownloadTask> taskList = new ArrayList<BaseDownloadTask>();
        // makes sure the IdcTmp folder exists
        AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath();
        // The task saves straight to savePath and carries the tag 1.
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(imgUrl).setPath(savePath).setTag(1);
        taskList.add(downloadTask);

        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //开始下载 计算
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //暂停 下载

            }

            // Emits the saved file path, which previewImages later casts to String.
            @Override
            public void completed(BaseDownloadTask task) {
                //完成
                int tag = (int) task.getTag();
                String path = task.getPath();
                emitter.onNext(task.getPath());
                emitter.onComplete();

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();

                // The failure reaches the subscriber as a LocalDisposeException carrying a
                // message, and onError ends the stream.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //下载中
            }
        };
        FileDownloadQueueSet downloadQueue = new FileDownloadQueueSet(downloadListener);
        // Progress callbacks are turned off and one automatic retry is allowed before error()
        // reports the failure.
        downloadQueue.disableCallbackProgressTimes();
        downloadQueue.setAutoRetryTimes(1);
        // downloadTogether registers the task list for parallel download and start() launches it;
        // without start() no callback fires and the Observable never emits.
        downloadQueue.downloadTogether(taskList);
        downloadQueue.start();
    }

    /**
     * imgList plays no part in the download; it is handed back unchanged, with the saved path, to
     * showImagePreview.
     */
    public void previewImages(List<RealTimeTextFdBean> imgList, String imgUrl, String savePath) {
        mView.showLoadingDialog();

        // The downloader is set up before the task is created in downloadImagePreview. Without
        // this, FileDownloader.getInstance().create would run without it.
        FileDownloader.setup(AppContext.getContext());

        addSubscribe(Observable.<Object>create((obj) ->
                downloadImagePreview(imgUrl, savePath, obj))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ExportPresenter.this.mView.dismissLoadingDialog();
                        ExportPresenter.this.mView.showToast("图片预览失败");
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The cast holds because completed() only emits task.getPath().
                        String fileName = (String) obj;
                        ExportPresenter.this.mView.dismissLoadingDialog();
                        ExportPresenter.this.mView.showImagePreview(imgList, fileName);
                    }
                }));
    }

    /**
     * Unlike the txt and docx writers, this writer does not rename on a clash, so a file already
     * at dir + fileName + ".pdf" is written over.
     */
    public static void writePdfFile(String dir, String fileName, String content, ObservableEmitter<String> emitter) throws Exception {

        FileUtils.createOrExistsDir(dir);
        String pdfPath = dir + fileName + ".pdf";

        File file = new File(pdfPath);
        PdfWriter writer = new PdfWriter(file);
        PdfDocument doc = new PdfDocument(writer);
        PdfDocumentInfo documentProperties = doc.getDocumentInfo();
        documentProperties.setTitle(fileName);

        // 使用wrapper来包装文件
        Document wrapper = new Document(doc, PageSize.A4, true);

        // 设置文字字体
        PdfFont chineseFont = null;

        try {
            // Asks iText for the STSong-Light font with the UniGB-UCS2-H encoding; if that throws
            // IOException, chineseFont stays null and the text below is given a null font.
            chineseFont = PdfFontFactory.createFont("STSong-Light", "UniGB-UCS2-H");
        } catch (IOException e) {
            e.toString();
        }

        // 使用Palette来管理色彩
        SolidLine palette = new SolidLine();

        // 设置样式
        LineSeparator style = new LineSeparator(palette);
        style.setColor(new DeviceRgb(0, 0, 68));

        // 写第一段大大的文字
        Text helloParagraph = new Text(content)
                .setFont(chineseFont)
                .setFontSize(24)
                .setFontColor(new DeviceRgb(0, 0, 0));
        helloParagraph.setBold();

        wrapper.add(new Paragraph(helloParagraph));
        // Closing the layout document also closes the PdfDocument and its writer, which finishes
        // the file; the path is emitted only after that.
        wrapper.close();

        emitter.onNext(pdfPath);
        emitter.onComplete();
    }

    /**
     * On success this reuses the view's showCreateTxt callback, passing it the PDF path.
     */
    public void exportPdf(String tmpPath, String fileName, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter ->
                ExportPresenter.writePdfFile(tmpPath, fileName, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        ExportPresenter.this.mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String txtPath) {
                        ExportPresenter.this.mView.dismissLoadingDialog();

                        ExportPresenter.this.mView.showCreateTxt(txtPath);
                    }
                }));
    }

    /**
     * Matches writePdfFile except for the font, which is loaded from fontPath with Identity-H
     * encoding and embedded set to false.
     */
    public static void writePdfWithFont(String dir, String fileName, String fontPath, String content, ObservableEmitter<String> emitter) throws Exception {

        FileUtils.createOrExistsDir(dir);
        String pdfPath = dir + fileName + ".pdf";

        File file = new File(pdfPath);
        PdfWriter writer = new PdfWriter(file);
        PdfDocument doc = new PdfDocument(writer);
        PdfDocumentInfo documentProperties = doc.getDocumentInfo();
        documentProperties.setTitle(fileName);

        // 使用wrapper来包装文件
        Document wrapper = new Document(doc, PageSize.A4, true);

        // 设置文字字体
        PdfFont chineseFont = null;

        try {
            chineseFont = PdfFontFactory.createFont(fontPath, PdfEncodings.IDENTITY_H, false);

        } catch (IOException e) {
            // If the font file can't be read, the library's default font is used instead of
            // failing the export.
            chineseFont = PdfFontFactory.createFont();
        }

        // 使用Palette来管理色彩
        SolidLine palette = new SolidLine();

        // 设置样式
        LineSeparator style = new LineSeparator(palette);
        style.setColor(new DeviceRgb(0, 0, 68));

        // 写第一段大大的文字
        Text helloParagraph = new Text(content)
                .setFont(chineseFont)
                .setFontSize(24)
                .setFontColor(new DeviceRgb(0, 0, 0));
        helloParagraph.setBold();

        wrapper.add(new Paragraph(helloParagraph));
        wrapper.close();

        emitter.onNext(pdfPath);
        emitter.onComplete();
    }

    public void exportPdfWithFont(String tmpPath, String fileName, String content, String fontPath) {
        mView.showLoadingDialog();
        // The argument order differs here: the caller passes content before fontPath, and the
        // writer takes fontPath before content.
        addSubscribe(Observable.<String>create(emitter ->
                ExportPresenter.writePdfWithFont(tmpPath, fileName, fontPath, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        ExportPresenter.this.mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String txtPath) {
                        ExportPresenter.this.mView.dismissLoadingDialog();

                        ExportPresenter.this.mView.showCreateTxt(txtPath);
                    }
                }));
    }

    /**
     * No loading dialog is shown for this call, and BaseObserver is built with null rather than
     * mView. The result goes straight to showAsrTransList.
     */
    public void loadAsrTransList() {
        addSubscribe(Observable.<List<AsrTransBean>>create(emitter ->
                fetchAsrTransList(emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<AsrTransBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ExportPresenter.this.mView.dismissLoadingDialog();
                        // On failure the view still gets a list, an empty one, after the dialog is
                        // dismissed.
                        ExportPresenter.this.mView.showAsrTransList(new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<AsrTransBean> filterList) {
                        ExportPresenter.this.mView.showAsrTransList(filterList);
                    }
                }));
    }
}
