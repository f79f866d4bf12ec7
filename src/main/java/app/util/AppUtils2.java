/*
 * Gathers static helpers used across the app. Most build web addresses by appending a query string
 * made from package name, platform, channel, version and, depending on the helper, device id,
 * token and user id taken from AppPrefs, ChannelUtil and AppUtils. Several read JSON or strings
 * stored through ConfigManager under fixed keys and turn them into beans, flags or URLs, showing a
 * toast when a value is empty. Others launch screens (app market, web pages, settings, an exit
 * dialog), probe the device by reflection on system classes, turn Uris into files or paths, and
 * format durations, speed labels and spacer views. The only shared state is the static exit dialog
 * reused by showConfirmDialog.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;
import app.dialog.ConfirmDialog;
import app.dialog.ExitDialog;
import bus.ActivityRegistry;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CustomerServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.InvoiceFnBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;

import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppUtils2 {
    /**
     * Holds the exit dialog between calls to showConfirmDialog. It is replaced when it is null or
     * bound to another context, and the cancel callback sets it back to null.
     */
    public static ExitDialog confirmDialog ;
//    fnc获取发票接口路径
    public static String getInvoiceUrl(InvoiceFnBean info ) {
        // A null bean or an empty URL shows a toast and returns an empty string. Otherwise the
        // common query string is appended, and because buildQueryParams starts with '?', the
        // stored URL is expected to carry no query of its own.
        if( info == null || TextUtils.isEmpty(info.getUrl()) ) {
            ToastUtils2.show("联系客服获取发票");
            return "";
        }
        else
            return info.getUrl()+buildQueryParams();
    }
    //    客服接口路径
    public static  CustomerServiceBean.Entry getCustomerServiceEntry(int position) {
         // The stored customer service JSON is read and parsed again on every call; nothing is
         // cached. The first entry whose position equals the argument wins, so later entries with
         // the same position are ignored. A blank or malformed preference, or a missing entry
         // list, throws inside the try and yields null, as does a missing match.
         String customerServiceStr =   (String) ConfigManager.getPref("customer_service", "");
        try {

            Gson gson = new Gson();
            CustomerServiceBean customerServiceBean = gson.fromJson(customerServiceStr, CustomerServiceBean.class);
            List<CustomerServiceBean.Entry> customerServices = customerServiceBean.getEntry();
            for (CustomerServiceBean.Entry customerService : customerServices) {
                // 根据 position 的值执行不同逻辑
                int customerServicePosition = customerService.getPosition();
                if (customerServicePosition == position) {
                    return customerService;
                }
            }
        }catch (Exception e) {
            return null;
        }
        return null;
    }
//    客服wx
   public static CustomerServiceBean.Way getCustomerServiceWay(int position) {
        // Same lookup as getCustomerServiceEntry but over the way list: the first way whose
        // position matches is returned, or null when nothing matches or parsing fails.
        String customerServiceStr = (String) ConfigManager.getPref("customer_service", "");
       try {

           Gson gson = new Gson();
           CustomerServiceBean customerServiceBean = gson.fromJson(customerServiceStr, CustomerServiceBean.class);
           List<CustomerServiceBean.Way> ways = customerServiceBean.getWay();
           for (CustomerServiceBean.Way way : ways) {
               // 根据 position 的值执行不同逻辑
               int position2 = way.getPosition();
               if (position2 == position) {
                   return way;
               }
           }
       }catch (Exception e) {
            return null;
       }
        return null;
   }
//    是否显示客服
    public static boolean isCustomerServiceShown(int position) {
        // Finds the entry the same way as getCustomerServiceEntry and returns its is_show flag. No
        // matching position and any parse failure both give false, so the service stays hidden by
        // default.
        String customerServiceStr = (String) ConfigManager.getPref("customer_service", "");
        try {

            Gson gson = new Gson();
            CustomerServiceBean customerServiceBean = gson.fromJson(customerServiceStr, CustomerServiceBean.class);
            List<CustomerServiceBean.Entry> customerServices = customerServiceBean.getEntry();
            for (CustomerServiceBean.Entry customerService : customerServices) {
                // 根据 position 的值执行不同逻辑
                int customerServicePosition = customerService.getPosition();
                if (customerServicePosition == position) {
                    return customerService.isIs_show();
                }
            }
        }catch (Exception e) {
            return false;
        }
        return false;
    }
//    腾迅优助分地址
    public static String getTxYzfUrl() {
        // Parameters are joined with '&', so the stored address must already contain a query mark.
        // Logged-in users get uid and c1, both set to the user id, ahead of the shared c2 to c6
        // fields. Every call also marks the service as clicked, even when the caller only wants
        // the address.
        String txYzfUrl = (String)ConfigManager.getPref("tx_yzf_url", "");
        if (AppPrefs.isLoggedIn()) {
            txYzfUrl += "&uid="+ AppPrefs.getUserId()+
                    "&c1="+ AppPrefs.getUserId()+
                    "&c2="+ AppContext.getContext().getPackageName()+
                    "&c3=android"+
                    "&c4="+ ChannelUtil.getChannel(AppContext.getContext())+
                    "&c5="+ AppUtils.getVersionName()+
                    "&c6="+ AppPrefs.getDeviceInfoU();
        }else{
            txYzfUrl += "&c2="+ AppContext.getContext().getPackageName()+
                    "&c3=android"+
                    "&c4="+ ChannelUtil.getChannel(AppContext.getContext())+
                    "&c5="+ AppUtils.getVersionName()+
                    "&c6="+ AppPrefs.getDeviceInfoU();
        }
        // 标记已经点击过去服务跳转
        AppPrefs.markServiceClicked();
        return txYzfUrl;
    }

    //    申诉地址
    public static String getAppealUrl() {
        // An empty appeal address shows a toast and returns that empty value, so callers must
        // check it before loading. Otherwise the common query string is appended.
        String refundUrl = (String) ConfigManager.getPref("appeal_url", "");
        if(TextUtils.isEmpty(refundUrl)){
            ToastUtils2.show("申诉系统异常");
            return refundUrl;
        }
        new StringBuilder().append("url:").append(refundUrl).append(buildQueryParams());
        return refundUrl+buildQueryParams();
    }


    //    退款地址
    public static String getRefundUrl() {
        // Reads the key spelled refound_url as it stands. An empty value shows a toast and is
        // returned as is; otherwise the common query string is appended.
        String refundUrl = (String) ConfigManager.getPref("refound_url", "");
        if(TextUtils.isEmpty(refundUrl)){
            ToastUtils2.show("退款系统异常");
            return refundUrl;
        }
        return refundUrl+buildQueryParams();
    }

    // 通用查询参数，已登录时附带 token 和 uid
    public static String buildQueryParams() {
        // Both branches start with '?', so the result is only appended to addresses without a
        // query. Logged-in users also get token and uid, giving for example
        // ...&equipment_id=D&token=T&uid=U; otherwise the string ends at equipment_id.
        if (AppPrefs.isLoggedIn()) {
            return "?package_name=" + AppContext.getContext().getPackageName() +
                    "&platform=android" +
                    "&channel=" + ChannelUtil.getChannel(AppContext.getContext()) +
                    "&version=" + AppUtils.getVersionName() +
                    "&equipment_id=" + AppPrefs.getDeviceInfo() +
                    "&token=" + AppPrefs.getToken() +
                    "&uid=" + AppPrefs.getUserId();
        } else {
            return "?package_name=" + AppContext.getContext().getPackageName() +
                    "&platform=android" +
                    "&channel=" + ChannelUtil.getChannel(AppContext.getContext()) +
                    "&version=" + AppUtils.getVersionName() +
                    "&equipment_id=" + AppPrefs.getDeviceInfo();
        }
    }

    // 隐私政策完整 URL
    public static String getPrivacyPolicyUrl() {
        // The legal and help pages use buildQueryWithEquipmentId, which never includes token or
        // uid, whatever the login state.
        return "http://help.app-site.example/index/help/privacyDetail" + buildQueryWithEquipmentId();
    }

   public static String    buildQueryWithEquipmentId() {
        // Produces the same text as the logged-out branch of buildQueryParams: package, platform,
        // channel, version and device id.
        return   "?package_name=" + AppContext.getContext().getPackageName() +
                "&platform=android" +
                "&channel=" +ChannelUtil.getChannel( AppContext.getContext()) +
                "&version=" + AppUtils.getVersionName() +
                "&equipment_id=" + AppPrefs.getDeviceInfo();
    }
  public static String buildBaseQuery() {
        // Leaves out equipment_id as well as token and uid; the renewal and membership protocol
        // pages use it.
        return  "?package_name=" + AppContext.getContext().getPackageName() +
                "&platform=android" +
                "&channel=" + ChannelUtil.getChannel(AppContext.getContext()) +
                "&version=" + AppUtils.getVersionName();
    }
    public static String getRegisterProtocolUrl() {
        return "http://help.app-site.example/index/help/registerProtocol" + buildQueryWithEquipmentId();
    }
    public static String getAutoRenewUrl() {
        return  "http://help.app-site.example/webpage/vip_renew_protocol" + buildBaseQuery();
    }
    public static String getVipServiceProtocolUrl() {
        return "http://help.app-site.example/webpage/vip_service_protocol" + buildBaseQuery();
    }
    // 服务协议完整 URL
    public static String getServiceProtocolUrl() {
        return "http://help.app-site.example/index/help/serviceProtocol" + buildQueryWithEquipmentId();
    }
    public static String getShareAppUrl() {
        return "http://help.app-site.example" + "/index/share/shareApp" + buildQueryWithEquipmentId();
    }
    // 帮助列表完整 URL
    public static String getHelpListUrl() {
        return "http://help.app-site.example/index/help/helpList" + buildQueryWithEquipmentId();
    }
    /**
     * 创建 Glide 占位图选项
     */
    public static RequestOptions createPlaceholderOptions() {
        // Uses the default header drawable for null models, while loading and on failure, so a
        // missing avatar always shows the same image.
        return new RequestOptions()
                .fallback(R.drawable.def_header)
                .placeholder(R.drawable.def_header)
                .error(R.drawable.def_header);
    }
    /**
     * 创建 Glide 错误图选项
     */
    public static RequestOptions createErrorOptions() {
        // Builds options identical to createPlaceholderOptions, with one drawable for all three
        // states.
        return new RequestOptions()
                .fallback(R.drawable.def_header)
                .placeholder(R.drawable.def_header)
                .error(R.drawable.def_header);
    }
    /**
     * 打开应用市场
     *
     * @param mContext Activity.getApplicationContext()
     */
    public static void openAppStore(Context mContext) {
        try {
            // Any failure to start, such as no installed app handling market links, is caught and
            // turned into a toast.
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            //没有在Activity中调用startActivity方法，需要调用intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception mE) {
            ToastUtils2.show(mContext.getResources().getString(R.string.toast_appstore_null));
        }

    }

    /**
     * 打开不同渠道的应用商店
     *
     * @param mContext 上下文
     * @param appId    华为商店的 AppID
     */
    public static void openAppMarket(Context mContext, String appId) {
        try {
            // The channel is compared by calling equals on the returned value, so a null channel
            // throws, lands in the catch and shows the toast.
            String channel = ChannelUtil.getChannel(mContext);
            if (channel.equals("huawei")) {
                // The channel-specific market link is built from appId rather than the package
                // name and adds no NEW_TASK flag, so this branch expects mContext to be an
                // Activity.
                Uri uri = Uri.parse("market://com.huawei.appmarket.applink?appId=" + appId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                return;
            } else {
                // Every other channel opens the generic market details page by package name.
                // NEW_TASK is added so that a non-Activity context can start it.
                Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils2.show(mContext.getResources().getString(R.string.toast_appstore_null));
        }
    }


    /**
     * 是否 64 位
     *
     * @return true 为 64，false 为 32。
     */
    public static boolean is64Bit() {
        boolean is64Bit = false;
        // Only the exact ABI string arm64-v8a sets the flag. The loop checks every listed ABI
        // without stopping early, so the result is true if any of them matches.
        String[] abis = DeviceUtils.getABIs();
        for (String abi : abis) {
            if (abi.equals("arm64-v8a")) {
                is64Bit = true;
            }
        }
        new StringBuilder("is64bit:").append(is64Bit).toString();
        return is64Bit;
    }

    public static boolean isHarmonyOs() {
        boolean isHarmony = false;
        try {
            // Reflection lets the check run on devices without this system class.
            // ClassNotFoundException and every other failure are swallowed and leave the result
            // false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            // 只认可由引导类加载器加载的系统类
            if (classLoader != null && classLoader.getParent() == null) {
                // The brand is read only when the class loader is non-null and has no parent.
                // getOsBrand is static, so the class object passed as receiver is ignored, and the
                // result is true only for the exact string harmony.
                isHarmony = "harmony".equals(getOsBrand.invoke(buildExClass));
            }
        } catch (Exception e) {
        }
        return isHarmony;
    }

    /**
     * 是否启用排名序号
     *
     * @return true
     */
    public static boolean isRankNumEnabled() {
        // Defaults to "2,1,3" when unset, which contains 1 and so returns true. The test is a
        // plain substring match on the whole value, with no split on commas.
        String goodsNrankNum = (String) ConfigManager.getPref("goods_type_ranknum", "2,1,3");
        return goodsNrankNum.contains("1");
    }

    /**
     * 是否启用排多个排序
     *
     * @return true
     */
    public static boolean hasMultipleValues(String categoryId) {
        // Any comma counts as more than one value. categoryId must be non-null or this throws.
        if (categoryId.contains(",")) {
            return true;
        }
        return false;
    }

    /**
     * 打开权限设置页面
     *
     * @param context 上下文
     */
    public static void openPermissionSettings(Context context) {
        // Delegates to PermissionGuide, which is built with this context and opens the app
        // settings page.
        PermissionGuide pGuide = new PermissionGuide(context);
        pGuide.openAppSettings();

    }

    /**
     * String转MD5
     *
     * @param content 字符串
     * @return md5字符串
     */

    public static String md5(String content) {
        // content must be non-null, and its text is encoded as UTF-8 before hashing. If MD5 is
        // unavailable, the stack trace is printed and null is returned.
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要
            byte[] bytes = mdInst.digest(content.getBytes(StandardCharsets.UTF_8));

            // 成messageDigest后，转换为十六进制
            StringBuilder builderHex = new StringBuilder();
            // Each byte is masked to 0..255 and padded to two hex digits, so 0x0A gives "a" and
            // then "0a". The 16 digest bytes therefore always give 32 lowercase characters.
            for (byte aByte : bytes) {
                // 获得低八位有效数据
                int value = aByte & 0xFF;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    builderHex.append('0');
                }
                builderHex.append(hex);
            }
            return builderHex.toString(); // 32位密文
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /** A short toast of message. */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示跳转设置对话框
     *
     * @param mContext 上下文
     * @param message  提示信息
     */
    public static void showGoSettingDialog(Context mContext, String message) {
        // Only a confirm listener is set; confirming opens the app settings page with the same
        // context.
        new ConfirmDialog(mContext)
                .setTitleText("提示")
                .setContentText(message)
                .setConfirmText(mContext.getResources().getString(R.string.dialog_go_setting))
                .setOnConfirmListener(() -> {
                    //打开权限设置页面
                    AppUtils2.openPermissionSettings(mContext);
                })
                .show();
    }

    public static void showConfirmDialog(AppCompatActivity context) {

        // The static dialog is reused when it belongs to the same context. A new ExitDialog is
        // made when the field is null or the context differs.
        if (confirmDialog == null || confirmDialog.getContext() != context) {
            confirmDialog = new ExitDialog();
        }
        // The callback is set again on every call. Confirm asks ActivityRegistry to exit the app;
        // cancel clears the dialog's ad, dismisses it and nulls the field, so the next call builds
        // a fresh dialog.
        confirmDialog.setCallback(new ExitDialog.ExitCallback() {
            @Override
            public void onConfirm() {
                ActivityRegistry.getInstance().exitApp();
            }

            @Override
            public void cancel() {
                if(confirmDialog != null) {
                    confirmDialog.clearAd();
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            }
        });
        // Shown under the tag "dialog" through the activity's support fragment manager, which is
        // why an AppCompatActivity is required.
        confirmDialog.show(context.getSupportFragmentManager(), "dialog");

    }

    public static void openPrivacyPolicy(Activity activity) {
        // Passes the page title and address to CommonWebviewActivity as extras under key_title and
        // key_link. The three openers that follow use the same pattern with their own title and
        // URL.
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "隐私政策");
        bundle.putString("key_link", AppUtils2.getPrivacyPolicyUrl());
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 打开用户协议
    public static void openUserAgreement(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "用户协议");
        bundle.putString("key_link", AppUtils2.getRegisterProtocolUrl());
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 打开自动续费协议
    public static void openAutoRenewAgreement(Activity activity) {
        // Uses getAutoRenewUrl, whose query carries no device id.
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "自动续费协议");
        bundle.putString("key_link", AppUtils2.getAutoRenewUrl());
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 打开会员服务协议
    public static void openMembershipAgreement(Activity activity) {
        // Same as openAutoRenewAgreement but for the membership page, whose query also lacks a
        // device id.
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "会员服务协议");
        bundle.putString("key_link",AppUtils2.getVipServiceProtocolUrl());
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Uri转File
     *
     * @param mUri     uri
     * @param mContext 上下文
     * @return File
     */
    public static File uriToFile(Uri mUri, Context mContext) {

        File mFile = null;
        // A null Uri gives null, and so does any scheme other than file or content.
        if (mUri == null) {
            return mFile;
        }
        if ("file".equals(mUri.getScheme())) {
            mFile = new File(mUri.getPath());
        } else if ("content".equals(mUri.getScheme())) {
            // 把文件保存到App的缓存目录中
            ContentResolver mResolver = mContext.getContentResolver();
            // The random term, between 1000 and 2000, is added arithmetically to the current
            // millis before the dot. For example, millis 5000 and random 0.25 give 5000 + 1250 =
            // 6250. The extension is then mapped from the content's MIME type.
            String fileName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "." + MimeTypeMap.getSingleton().
                    getExtensionFromMimeType(mResolver.getType(mUri));
            try {
                // Copies the content into the cache directory. On IOException the stack trace is
                // printed and whatever mFile holds at that point is returned.
                InputStream mInputStream = mResolver.openInputStream(mUri);
                mFile = new File(mContext.getCacheDir().getAbsolutePath(), fileName);
                FileIOUtils.writeFileFromIS(mFile, mInputStream);
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mFile;
    }

    /**
     * Generate an ID from the current timestamp framed by two values of MathUtils.randomInt()
     *
     * @return the ID as a string
     */
    public static String generateUniqueId() {
        // The three decimal strings are joined with no separator, so the length of the result
        // varies with the sizes of the two random values.
        return String.valueOf(MathUtils.randomInt()) + String.valueOf(System.currentTimeMillis()) + String.valueOf(MathUtils.randomInt());
    }




    //    邀请地址
    public static String getInviteUrl() {
        // Unlike buildQueryParams, token and user id are always included, whatever the login
        // state; a logged-out user sends whatever AppPrefs returns for them.
        return  "https://act.app-site.example/"+"/index/appinvite/index?user_id="+ AppPrefs.getUserId()+"&token="+ AppPrefs.getToken()+"&package_name="+ AppContext.getContext().getPackageName()+"&platform=android&channel="+ChannelUtil.getChannel(AppContext.getContext())+"&version="+ AppUtils.getVersionName();

    }
  //    签到地址
    public static String getSignInUrl() {
        // Built the same way as getInviteUrl, on the sign-in path.
        return  "https://act.app-site.example/"+"/index/appsignin/index?user_id="+ AppPrefs.getUserId()+"&token="+ AppPrefs.getToken()+"&package_name="+ AppContext.getContext().getPackageName()+"&platform=android&channel="+ChannelUtil.getChannel(AppContext.getContext())+"&version="+ AppUtils.getVersionName();

    }


    /**
     * 将URI转换为实际路径
     */
    public static String getRealPathFromUri(Uri mUri, Activity mActivity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here. An
        // empty string is returned when there is no row or no data column.
        Cursor cursor = mActivity.managedQuery(mUri, projection, null, null, null);
        String realPath = "";
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (columnIndex > -1) {
                realPath = cursor.getString(columnIndex);
            }
        }
        return realPath;
    }
    public static String getHuaweiBuildId() {
        // Returns an empty string when the property is unset or cannot be read.
        return getSystemProperty("ro.huawei.build.display.id","");
    }


    public static String getHarmonyVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }
    public static String getSystemProperty(String key,String defValue){
        // Calls SystemProperties.get(String) by reflection. An empty or null result and any
        // Throwable all leave defValue as the answer.
        String value = defValue;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(clz, key);
            if (TextUtils.isEmpty(value)){
                value = defValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }
    public static String getPathFromUri(Context context, Uri uri) {
        // Returns null for a null Uri, for schemes other than file and content, and when the
        // content query gives no row or no data column. Scheme-less and file Uris give their path
        // part directly.
        if (uri == null) {
            return null;
        }

        String path = null;

        // 判断URI的scheme
        String scheme = uri.getScheme();
        if (scheme == null) {
            // 如果scheme为null，可能是直接的文件路径
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            // 如果scheme是file，直接获取路径
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            // 如果scheme是content，通过ContentResolver获取文件路径
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor. Exceptions from the query itself are not
            // caught here and reach the caller.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
            }
        }

        return path;
    }
    public static Point[] parsePoints(String pointsJson) {
        // Returns null for empty input, and further down when the JSON does not hold exactly four
        // points.
        if (TextUtils.isEmpty(pointsJson)) {
            return null;
        }

        TypeToken<List<Point>> typeToken = new TypeToken<List<Point>>() {};
        List<Point> pointList = GsonUtils.fromJson(pointsJson, typeToken.getType());

        if (pointList == null || pointList.size() != 4) {
            return null;
        }

        // Each point is copied into a new Point, keeping list order as top-left, top-right,
        // bottom-right, bottom-left; the parsed list is not reordered by position.
        Point[] points = new Point[4];
        Point topLeft = new Point(pointList.get(0).x, pointList.get(0).y);
        Point topRight = new Point(pointList.get(1).x, pointList.get(1).y);
        Point bottomRight = new Point(pointList.get(2).x, pointList.get(2).y);
        Point bottomLeft = new Point(pointList.get(3).x, pointList.get(3).y);

        points[0] = topLeft; // left up
        points[1] = topRight; // right up
        points[2] = bottomRight; // right bottom
        points[3] = bottomLeft; // left bottom

        return points;
    }
    /**
     * Blocks on a network download, so it must run off the main thread. The image is decoded and
     * saved as PNG. Any failure, including a null bitmap from a response that cannot be decoded,
     * is caught and ignored without notice.
     */
    public static void saveImage(String url, String filePath)   {
        
        try {
            URL pictureUrl = new URL(url);
            HttpURLConnection httpConn = (HttpURLConnection) pictureUrl.openConnection();
            // Only the connect timeout is limited, to 6000 ms; no read timeout is set here.
            httpConn.setConnectTimeout(6000);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            InputStream in = httpConn.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(in);
            ImageUtils.save(bmp, filePath, Bitmap.CompressFormat.PNG);
            in.close();
            bmp.recycle();
        } catch (Exception e) {
            // 异常处理
            new StringBuilder().append("saveImg: ").append(e.getMessage()).toString();
        }
    }

    /**
     * 格式化时长（秒 -> HH:MM:SS）
     */
    public static String formatDuration(Long seconds) {
        // Null or negative input gives "00:00:00".
        if (seconds == null || seconds < 0) {
            return "00:00:00";
        }
        long hours = seconds / 3600;
        String hourStr = "";
        // The hour part appears only when hours are above zero, so 65 gives "01:05" while 3725
        // gives "01:02:05". Hours of 100 or more are printed as they are.
        if (hours > 0) {
            hourStr = (hours < 10 ? "0" + hours : hours) + ":";
        }
        long min = (seconds % 3600) / 60;
        String minStr = (min < 10 ? "0" + min : min) + ":";
        long sec = seconds % 60;
        String secStr = (sec < 10 ? "0" + sec : sec) + "";
        return hourStr + minStr + secStr;
    }

    /**
     * 设置倍速 TextView 文本
     */
    public static void setSpeedText(TextView speedTextView) {
        // Maps the stored three-digit speed code to its label, so "125" becomes "X1.25". Any
        // unknown code falls back to "X1.0".
        String speedValue = AppPrefs.getPlaySpeed();
        switch (speedValue) {
            case "050":
                speedTextView.setText("X0.5");
                break;
            case "075":
                speedTextView.setText("X0.75");
                break;
            case "100":
                speedTextView.setText("X1.0");
                break;
            case "125":
                speedTextView.setText("X1.25");
                break;
            case "150":
                speedTextView.setText("X1.5");
                break;

            case "175":
                speedTextView.setText("X1.75");
                break;
            case "200":
                speedTextView.setText("X2.0");
                break;
            default:
                speedTextView.setText("X1.0");
                break;
        }
    }
    public static View createSpacer85(Context context) {
        // 85 dp is converted to pixels using the screen density.
        return createSpacerView(context, ConvertUtils.dp2px(85));
    }

    public static View createSpacer(Context context,float height) {
        return createSpacerView(context, ConvertUtils.dp2px(height));
    }

    /**
     * height is in pixels and width matches the parent. The LinearLayout params suit a
     * LinearLayout parent.
     */
    public static View createSpacerView(Context context, int height) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
