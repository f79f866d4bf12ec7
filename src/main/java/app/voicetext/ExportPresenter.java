/*
 * Presenter for the translate and export screen. It runs translation and supported-language
 * requests, and writes the text as a txt, docx or pdf file. It also downloads a font file and
 * guards saving behind the storage permission. File work runs inside Observable.create, and the
 * helper writers emit the final file path through the emitter, so an exception thrown while
 * writing reaches the observer's onError. The permission flow runs onSaveClick, then
 * showSaveDialog, then the dialog's click, then requestStoragePermission. The
 * "is_refuse_write_permission" preference makes later attempts go straight to the system-settings
 * prompt.
 */
package app.voicetext;

import android.Manifest;
import android.view.View;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AppUtils2;
import app.util.RxResponseUtils;
import app.util.WordDocUtil;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultV1Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileUtils;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;

import app.voicetext.view.TranslateContract;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import com.itextpdf.layout.Document;

import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

public class ExportPresenter extends BasePresenter<TranslateContract.TranslateView>
    implements TranslateContract.Presenter {

  /**
   * Created lazily by showSaveDialog and reused on later calls; requestStoragePermission dismisses
   * it as soon as a permission result arrives.
   */
  public PermissionApplyDialog permissionDialog;

  public void translateText(String q, String to) {
    // The dialog is dismissed on both success and error; the view gets only the unwrapped result
    // text.
    mView.showLoadingDialog();
    addSubscribe(mDataManager.translateText(q, to)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<TransResultBean>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.dismissLoadingDialog();
            mView.showTransResultErr(error.getMessage());
          }

          @Override
          public void onNext(TransResultBean transResultBean) {
            mView.dismissLoadingDialog();
            mView.showTransResult(transResultBean.getResult_text());
          }
        }));
  }

  /**
   * Same flow as translateText, but the V1 endpoint yields a list of result strings that is passed
   * whole to showTransResultV1.
   */
  public void translateTextV1(String q, String to) {
    mView.showLoadingDialog();
    addSubscribe(mDataManager.translateTextV1(q, to)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultV1Bean>(mView) {
          @Override
          public void onNext(cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultV1Bean transResultV1Bean) {
            mView.dismissLoadingDialog();
            mView.showTransResultV1(transResultV1Bean.getResult_text_list());
          }

          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.dismissLoadingDialog();
            mView.showTransResultErr(error.getMessage());
          }
        }));
  }

  public void createPdf(String changePath, String filename, String content, String mShowPath) {
    mView.showLoadingDialog();
    // mShowPath is passed into writePdf's fontPath slot, so it must name a font file; if loading
    // it fails, writePdf falls back to a default font.
    Observable<String> observable = Observable.create(e -> {
      writePdf(changePath, filename, mShowPath, content, e);
    });
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribeWith(new BaseObserver<String>(mView) {

          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.dismissLoadingDialog();
          }

          @Override
          public void onNext(@NotNull String s) {
            mView.dismissLoadingDialog();
            // The PDF path is shown through the same showCreateTxt callback the txt export uses.
            mView.showCreateTxt(s);
          }
        }));
  }

  @Override
  public void onSaveClick(View view) {
    // With the permission already held, the save goes ahead at once; otherwise the explanation or
    // settings dialog decides the next step.
    if (PermissionDefinitions.hasStoragePermission()) {
      mView.showSubmit(view);
    } else {
      showSaveDialog(view);
    }
  }

  private void retryPermission(View view) {
    requestStoragePermission(view);
  }

  /**
   * 请求写的权限
   */
  public final void requestStoragePermission(View view) {
    // requestEach emits one Permission result per requested permission, here exactly one for
    // WRITE_EXTERNAL_STORAGE.
    addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .compose(RxResponseUtils.singleIoMainTransformer())
        .subscribeWith(new BaseObserver<Permission>(mView) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onNext(Permission permissionResult) {
            if (permissionDialog != null) permissionDialog.dismiss();
            if (permissionResult.granted) {
              mView.showSubmit(view);
            } else if (permissionResult.shouldShowRequestPermissionRationale) {
              ConfigManager.putPref("is_refuse_write_permission", true);
            } else {
              AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext()
                  .getResources()
                  .getString(R.string.permission_refuse_write_and_read));
              ConfigManager.putPref("is_refuse_write_permission", true);
            }
          }
        }));
  }

  public void showSaveDialog(View view) {
    boolean isRefuse =
        (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
    // Both conditions must hold: permission not granted and a refusal recorded earlier. Then the
    // settings dialog replaces the in-app request, since asking again would not help.
    if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isRefuse) {
      AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext()
          .getResources()
          .getString(R.string.permission_refuse_write_and_read));
      return;
    }
    if (permissionDialog == null) {
      permissionDialog =
          new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
    }
    // The listener is reset on every call so the click retries with the current view rather than
    // the one captured when the dialog was first created.
    permissionDialog.setOnDialogClickListener(() -> retryPermission(view));
    permissionDialog.show();
  }

  @Override
  public void createTxt(String changePath, String title, String content) {
    mView.showLoadingDialog();
    Observable<String> observable = Observable.create(e -> {
      // writeTxtFile emits the final file name, which may carry a timestamp suffix, so onNext
      // shows the path actually written.
      writeTxtFile(changePath, title, content, e);
    });
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribeWith(new BaseObserver<String>(mView) {

          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.dismissLoadingDialog();
          }

          @Override
          public void onNext(@NotNull String s) {
            mView.dismissLoadingDialog();
            mView.showCreateTxt(s);
          }
        }));
  }

  /**
   * 将内容写进txt中
   *
   * @param changePath 路径
   * @param txtFilename txt文件名称
   * @param content 内容
   * @param e 发射器
   */
  public static void writeTxtFile(String changePath, String txtFilename, String content,
      ObservableEmitter<String> e) throws Exception {
    // changePath is joined to the name by plain concatenation, so it must end with a separator.
    // For example, "/data/out/" and "note" give "/data/out/note.txt".
    FileUtils.createOrExistsDir(changePath);
    String newFileName = changePath + txtFilename + ".txt";
    // An existing file is never overwritten; a second save becomes "/data/out/note_<current
    // millis>.txt".
    if (FileUtils.isFileExists(newFileName)) {
      newFileName =
          changePath + txtFilename + "_" + System.currentTimeMillis() + ".txt";
    }
    File file = new File(newFileName);
    FileOutputStream outStream = new FileOutputStream(file);
    // getBytes uses the platform default charset.
    outStream.write(content.getBytes());
    outStream.close();
    e.onNext(newFileName);
    e.onComplete();
  }

  /**
   * 将内容写进docx中
   *
   * @param changePath 路径
   * @param docxFilename Docx 文件名称
   * @param content 内容
   * @param e 发射器
   */
  public static void writeDocxFile(String changePath, String docxFilename, String content,
      ObservableEmitter<String> e) throws Exception {
    FileUtils.createOrExistsDir(changePath);
    String srcFileName = "word_template.doc";
    InputStream is = AppContext.getContext().getAssets().open(srcFileName);
    // Same naming rule as writeTxtFile: the name is concatenated onto changePath, and a timestamp
    // suffix is added if the .docx already exists.
    String newFileName = changePath + docxFilename + ".docx";
    if (FileUtils.isFileExists(newFileName)) {
      newFileName = changePath + docxFilename + "_" +
          System.currentTimeMillis() +
          ".docx";
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("$content$", content);
    // WordDocUtil.writeDocx receives the target path and the raw content.
    WordDocUtil.writeDocx(newFileName, content);
    e.onNext(newFileName);
    e.onComplete();
  }

  public void createDoc(String changePath, String filename, String content) {
    mView.showLoadingDialog();
    Observable<String> observable = Observable.create(e -> {
      writeDocxFile(changePath, filename, content, e);
    });
    // Uses plain method references instead of BaseObserver, so errors skip BaseObserver's handling
    // and only show the failure toast.
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribe(this::onCreateDocResult, this::onCreateDocError));
  }

  private void onCreateDocResult(Object obj) throws Exception {
    mView.dismissLoadingDialog();
    // A non-String emission is treated as failure with the same toast as the error path.
    if (obj instanceof String) {
      mView.showCreateDoc((String) obj);
    } else {
      mView.showToast("执行失败");
    }
  }

  private void onCreateDocError(Throwable e) throws Exception {
    mView.dismissLoadingDialog();
    mView.showToast("执行失败");
  }

  public void loadFontPreview(String fontUrl, String fileName) {
    mView.showLoadingDialog();
    // Sets up FileDownloader with the application context before downloadFont builds its tasks.
    FileDownloader.setup(AppContext.getContext());
    Observable<Object> observable = Observable.create(e -> {
      downloadFont(fontUrl, fileName, e);
    });
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribeWith(new BaseObserver<Object>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            error.printStackTrace();
            mView.dismissLoadingDialog();
            mView.showToast("图片预览失败");
          }

          @Override
          public void onNext(Object o) {
            mView.dismissLoadingDialog();
            // The emitted value is the downloaded file's path, cast back to String for the view.
            mView.showDownLoadFont((String) o);
          }
        }));
  }

  private void downloadFont(String fontUrl, String fileName, ObservableEmitter<Object> e)
      throws Exception {
    final List<BaseDownloadTask> tasks = new ArrayList<>();
    String basePath = AppContext.getContext()
        .getExternalFilesDir("IdcTmp")
        .getAbsolutePath();
    basePath += File.separator;
    // fileName is given to setPath, so it is the download target location and is later emitted as
    // the result path.
    tasks.add(FileDownloader.getImpl()
        .create(fontUrl)
        .setPath(fileName)
        .setTag(1));
    FileDownloadListener listener = new FileDownloadListener() {
      @Override
      public void warn(BaseDownloadTask task) {
      }

      // These callbacks fire asynchronously from the downloader after the create lambda has
      // returned; the emitter completes the Observable here rather than when downloadFont returns.
      @Override
      public void completed(BaseDownloadTask task) {
        int tag = (int) task.getTag();
        e.onNext(task.getPath());
        e.onComplete();
      }

      @Override
      public void error(BaseDownloadTask task, Throwable error) {
        error.printStackTrace();
        // The underlying error is only printed; the observer receives a LocalDisposeException
        // carrying a fixed message.
        e.onError(new LocalDisposeException("保存失败"));
        e.onComplete();
      }

      @Override
      public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      }

      @Override
      public void progress(BaseDownloadTask task, int current, int total) {
      }

      @Override
      public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      }
    };
    FileDownloadQueueSet downloadQueue = new FileDownloadQueueSet(listener);
    // Progress callbacks are turned off since the listener ignores them. A failed download is
    // retried once before error is called, and downloadTogether starts the queued tasks in
    // parallel.
    downloadQueue.disableCallbackProgressTimes();
    downloadQueue.setAutoRetryTimes(1);
    downloadQueue.downloadTogether(tasks);
    downloadQueue.start();
  }

  public static void writePdf(String changePath, String filename, String fontPath, String content,
      ObservableEmitter<String> e)
      throws Exception {
    FileUtils.createOrExistsDir(changePath);
    // Unlike the txt and docx writers, no timestamp suffix is added, so a file with the same name
    // is written over.
    String newFileName = changePath + filename + ".pdf";
    File file = new File(newFileName);
    // Creating a PdfWriter
    PdfWriter writer = new PdfWriter(file);
    // Creating a PdfDocument
    PdfDocument pdfDocument = new PdfDocument(writer);
    pdfDocument.getDocumentInfo().setTitle(filename);
    // Wraps the document in an A4 layout with immediate flush enabled.
    Document wrapper =
        new Document(pdfDocument, PageSize.A4, true);
    PdfFont font = null;
    try {
      // Identity-H encoding lets the font render Unicode text such as Chinese; the font is not
      // embedded. An IOException, for example from a missing font file, falls back to iText's
      // default standard font.
      font = PdfFontFactory.createFont(fontPath, "Identity-H", false);
    } catch (IOException errorMsg) {
      font = PdfFontFactory.createFont();
    }
    new LineSeparator(new SolidLine()).setFontColor(new DeviceRgb(0, 0, 68));
    // All content goes into one bold, 24-point black Text run inside a single Paragraph, with line
    // breaking left to the layout.
    Text paragraph = new Text(
        content).setFont(font)
        .setFontSize(24.0F)
        .setFontColor(new DeviceRgb(0, 0, 0));
    paragraph.setBold();
    wrapper.add(new Paragraph(paragraph));
    // Closing the Document also closes the PdfDocument and writer, which finishes the file before
    // its path is emitted.
    wrapper.close();
    e.onNext(newFileName);
    e.onComplete();
  }

  public void loadSupportLanguage() {
    mView.showLoadingDialog();
    // The dialog is closed on both paths; on success the whole list of supported languages goes to
    // showSupportLang.
    addSubscribe(mDataManager.getSupportLanguage()
        .compose(RxResponseUtils.singleIoMainTransformer())
        .compose(RxResponseUtils.unwrapResponse())
        .subscribeWith(new BaseObserver<List<SupportLanguageBean>>(mView) {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            mView.dismissLoadingDialog();
          }

          @Override
          public void onNext(List<SupportLanguageBean> supportLanguageBeans) {
            mView.dismissLoadingDialog();
            mView.showSupportLang(supportLanguageBeans);
          }
        }));
  }
}
