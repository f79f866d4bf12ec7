/*
 * Wraps sharing through the Umeng ShareAction builder for files, images, videos, mini programs,
 * plain text and web links. shareFile works differently: it hands a file to one of two fixed app
 * packages through ShareUtils. Each other method fills a media object, sets the platform and
 * attaches a UMShareListener, then calls share last to start sharing. The listeners leave onStart
 * empty and pass fixed strings to ToastUtils2.show on result, error and cancel.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareHelper {
    /**
     * 分享文件
     */
    public static void shareFile(Activity activity,String youName, String filePathIn, SHARE_MEDIA shareMedia){
        // The extension comes from StringUtils.getAudioExtension applied to the bare file name, so
        // the directory plays no part.
        File filePath = new File(filePathIn);
        String fileExtension = StringUtils.getAudioExtension(filePath.getName());
        // The target path is the export dir, youName, a dot and the extension, joined with no
        // separator added. For youName memo and extension m4a, it ends in memo.m4a. The path is
        // built even when youName is empty but is used only when youName is not empty.
        String atoPro= AppStoragePaths.getExportDir()+youName+"."+fileExtension;
        String sharePath;
        // A nonempty youName means the file is first copied under that name and the copy is
        // shared; an empty or null name shares the given path directly.
        if (!TextUtils.isEmpty(youName)){
            FileUtils.copyFile(filePathIn,atoPro);
            sharePath = atoPro;
        }else {
            sharePath = filePathIn;
        }
        // Only SHARE_MEDIA.WEIXIN picks the first package; every other value, null included, goes
        // to the second.
        if (shareMedia == SHARE_MEDIA.WEIXIN){
            ShareUtils.shareFileToPackage(activity,sharePath,"com.tencent.mm");
        }else {
            // The chosen share path and package name go to ShareUtils.shareFileToPackage, which
            // does the actual hand-off.
            ShareUtils.shareFileToPackage(activity,sharePath,"com.tencent.mobileqq");
        }
    }

    /**
     * 分享bitmap
     */
    public static void shareBitmap(Activity activity,String title, Bitmap bitmap, SHARE_MEDIA shareMedia){
        // The same bitmap backs both the shared image and its thumbnail, as two separate UMImage
        // objects.
        UMImage shareResponseBitmap = new UMImage(activity, bitmap);
        shareResponseBitmap.setThumb(new UMImage(activity,bitmap));//缩略图
        // The builder chain must end with share(), which starts the share; the title goes in as
        // text beside the image.
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(shareResponseBitmap)
                .withText(title)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // This success string is used unchanged by every listener in the class,
                        // and so is the cancel string. The error string is shared the same way,
                        // except in shareText's QQ case.
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();//执行分享
    }

    /**
     * 分享视频
     */
    public static void shareVideo(Activity activity,String title,String videoUrl, SHARE_MEDIA shareMedia){
        // videoUrl goes straight into UMVideo; the body matches shareVideoPath line for line.
        UMVideo umVideo = new UMVideo(videoUrl);
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(umVideo)
                .withText(title)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();//执行分享
    }

    /**
     * 分享图片，本地图片：R.mipmap.xxx
     */
    public static void shareImageResource(Activity activity,String title,SHARE_MEDIA shareMedia,int imageId){
        // imageId is a drawable resource id, used both as the image and, through a second UMImage,
        // as its thumbnail.
        UMImage shareResponseImage = new UMImage(activity, imageId);
        shareResponseImage.setThumb(new UMImage(activity,imageId));//缩略图
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(shareResponseImage)
                .withText(title)//分享内容
                .setCallback(new UMShareListener() {
                    // onStart is empty in every listener here, so nothing is shown until the
                    // platform reports an outcome.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();//执行分享
    }

    /**
     * 分享小程序，缩略图为本地资源：R.mipmap.xxx
     */
    public static void shareMiniProgram(Activity activity,String url,String title,String descr,String path, String userName, int thumbImage){
        //小程序URL链接
        UMMin umMin = new UMMin(url);
        //小程序缩略图
        umMin.setThumb(new UMImage(activity,thumbImage));
        //小程序标题
        umMin.setTitle(title);
        //小程序描述
        umMin.setDescription(descr);
        //小程序详情页（进入小程序的页面）
        umMin.setPath(path);
        //小程序原始id
        umMin.setUserName(userName);
        //执行分享
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    // The platform is fixed to SHARE_MEDIA.WEIXIN whatever the caller holds, and
                    // no text is attached; title, description, path and user name travel inside
                    // the UMMin.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();
    }

    /**
     * 分享小程序，缩略图为Bitmap
     */
    public static void shareMiniProgramBitmap(Activity activity,String url,String title,String descr,String path, String userName, Bitmap thumbBitmap){
        //小程序URL链接
        UMMin umMin = new UMMin(url);
        //小程序缩略图
        umMin.setThumb(new UMImage(activity,thumbBitmap));
        //小程序标题
        umMin.setTitle(title);
        //小程序描述
        umMin.setDescription(descr);
        //小程序详情页（进入小程序的页面）
        umMin.setPath(path);
        //小程序原始id
        umMin.setUserName(userName);
        //执行分享
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    // Same flow as shareMiniProgram; only the thumbnail differs, since it is built
                    // from a Bitmap instead of a resource id.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();
    }

    /**
     * 分享纯文本
     */
    public static void shareText(Activity activity,String text, SHARE_MEDIA platform){
        // Only text is attached, with no media object.
        new ShareAction(activity)
                .setPlatform(platform)//传入平台
                .withText(text)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // platform is the method argument captured by the listener, not the
                        // share_media passed to the callback; for SHARE_MEDIA.QQ a longer failure
                        // string is shown.
                        if (platform.equals(SHARE_MEDIA.QQ)){
                            ToastUtils2.show("\u5206\u4eab\u5931\u8d25\uff0cQQ\u4e0d\u80fd\u5206\u4eab\u7eaf\u6587\u672c");
                        }else {
                            ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();//执行分享
    }

    /**
     * 分享网页链接
     *
     * @param thumbSrc 缩略图 R.mipmap.xxx
     * @param descr 描述
     * @param webUrl 网页
     * @param shareMedia 指定分享平台
     */
    public static void shareWebLink(Activity activity,int thumbSrc, String title, String descr, String webUrl, SHARE_MEDIA shareMedia){
        // The thumbnail comes from a resource id. The title, thumbnail and description are set on
        // the UMWeb; there is no withText call, so only the web object is shared.
        UMImage umImage = new UMImage(activity,thumbSrc);//资源文件
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);//标题
        umWeb.setThumb(umImage);  //缩略图
        umWeb.setDescription(descr);//描述
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();
    }

    /**
     * 分享视频链接
     */
    public static void shareVideoPath(Activity activity,String title,String url,SHARE_MEDIA platform){
        // Identical to shareVideo: the url is wrapped in a UMVideo and shared with the title as
        // text.
        UMVideo umVideo = new UMVideo(url);
        new ShareAction(activity)
                .setPlatform(platform)//传入平台
                .withMedia(umVideo)
                .withText(title)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.show("\u5206\u4eab\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.show("\u5206\u4eab\u53d6\u6d88");
                    }
                })
                .share();//执行分享
    }
}
