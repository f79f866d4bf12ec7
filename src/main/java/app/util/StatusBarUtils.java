/*
 * Sets status-bar and navigation-bar colours, icon contrast and layout flags on an Activity's
 * Window, and shifts views down by the status-bar height. Most colour paths end in applyStatusBar,
 * which picks by SDK level. At API 21 and above it sets the system bar colour; at API 19–20 it
 * colours a view added to the decor view through setStatusBarViewColor. applyStatusBarColor also
 * switches to dark icons, using reflection on two ROM-specific APIs or the standard
 * light-status-bar flag. The shared statics defaultColor and defaultAlpha feed the reset and
 * default methods, and they stay 0 until the caller assigns them.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.daltaro.voice.recorder.luyinji.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 状态栏透明和字体颜色设置工具
 * 专门针对flyme,miui的状态栏字体颜色的设置
 */

public class StatusBarUtils {
    /**
     * API level 19, compared against SDK_INT to choose the translucent-status fallback used below
     * Lollipop.
     */
    public static final int KITKAT_API = 19;
    //默认颜色
    public static int defaultColor;
    /**
     * Read by setWindowDefaultStatusBar, resetStatusBar, setDefaultStatusBarOverlay and
     * setLightStatusBar. Both fields start at 0, and blendColorAlpha(0, 0) is 0, so these methods
     * give a fully transparent status bar until the fields are set.
     */
    public static float defaultAlpha;

    /**
     * colorId is used as a colour value, not a resource id, because it goes straight into
     * blendColorAlpha. Below Lollipop the call does nothing.
     */
    public static void setWindowStatusBarColor(Window window, int colorId,
                                               @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blendColorAlpha(colorId, alpha));
            //设置状态栏文本白色
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * 状态栏黑色icon, 导航栏白色
     */
    public static void setLightStatusBarWhiteNavBar(Activity activity, Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces all visibility flags with LIGHT_STATUS_BAR alone, dropping any
            // layout-fullscreen flags set before.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setNavigationBarColor(activity.getResources().getColor(R.color.bg_white));
        }
    }

    public static void setWhiteStatusAndNavBar(Activity activity, Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags let content draw behind both the status bar and the navigation bar while
            // the bars keep their colours.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.bg_white));
            window.setNavigationBarColor(activity.getResources().getColor(R.color.bg_white));
        }
        //设置白底, 黑色icon
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ this overwrites the flags set above. It keeps LAYOUT_FULLSCREEN, drops
            // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION, and adds dark status-bar icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Same steps as setWhiteStatusAndNavBar, with caller-chosen colours. Both values are passed to
     * getResources().getColor, so they are resolved as colour resource ids.
     */
    public static void setStatusAndNavBarColorsLight(Activity activity, Window window, @androidx.annotation.ColorInt int statusBarColor, @androidx.annotation.ColorInt int navBarColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
            window.setNavigationBarColor(activity.getResources().getColor(navBarColor));
        }
        //设置黑色icon
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }



    /**
     * Differs from setStatusAndNavBarColorsLight only in the last step: on API 23+ the flags
     * become LAYOUT_FULLSCREEN alone, which leaves LIGHT_STATUS_BAR unset and keeps the icons
     * light.
     */
    public static void setStatusAndNavBarColors(Activity activity, Window window, @androidx.annotation.ColorInt int statusBarColor, @androidx.annotation.ColorInt int navBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
            window.setNavigationBarColor(activity.getResources().getColor(navBarColor));
        }
        //设置白色icon
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置蓝底和icon, 导航栏蓝色蓝底
     */
    public static void setBlueStatusAndNavBar(Activity activity, Window window) {
        // Sets only colours and layout flags and takes no icon-colour step, so the icons keep
        // whatever contrast the replaced flags give.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.bg_blue_131F30));
            window.setNavigationBarColor(activity.getResources().getColor(R.color.bg_blue_131F30));
        }
    }

    // 默认颜色和透明度
    public static void setWindowDefaultStatusBar(Window window) {
        applyStatusBar(window, defaultColor, defaultAlpha);
    }

    //不透明的
    public static void setWindowStatusBarOpaque(Window window, int color) {
        applyStatusBar(window, color, 1f);
    }

    /**
     * At API 21+ this colours the real status bar with the blended colour and lays content out
     * beneath it. At API 19–20 it makes the bar translucent and colours a view in the decor view
     * instead. Below API 19 no branch acts.
     */
    public static void applyStatusBar(Window window, int color, @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blendColorAlpha(color, alpha));
            // Replaces all visibility flags, so a LIGHT_STATUS_BAR set before this call is lost.
            // For that reason applyStatusBarColor sets the light-icon flag after calling this
            // method.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else if (Build.VERSION.SDK_INT >= KITKAT_API) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarViewColor((ViewGroup) window.getDecorView(), color, alpha);
        } else if (Build.VERSION.SDK_INT >= KITKAT_API && Build.VERSION.SDK_INT > 16) {
            int flagSet = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | flagSet);
        }
    }

    /**
     * Uses the decor view's descendant with id android.R.id.custom as the fake status bar, so
     * repeated calls recolour one view instead of stacking new ones. A full-width view of
     * status-bar height is added only when none exists and the blended colour is non-zero. A fully
     * transparent colour with no existing view adds nothing.
     */
    public static void setStatusBarViewColor(ViewGroup decorView, int color, @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Despite its name, this holds the whole ARGB colour, not only the alpha byte.
            int statusBarAlpha = blendColorAlpha(color, alpha);
            View fakeStatusBarView = decorView.findViewById(android.R.id.custom);
            if (fakeStatusBarView == null && statusBarAlpha != 0) {
                fakeStatusBarView = new View(decorView.getContext());
                fakeStatusBarView.setId(android.R.id.custom);
                decorView.addView(fakeStatusBarView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(decorView.getContext())));
            }
            if (fakeStatusBarView != null) {
                fakeStatusBarView.setBackgroundColor(statusBarAlpha);
            }
        }
    }

    /**
     * 重置状态栏:默认值
     */
    public static void resetStatusBar(Activity activity) {
        // Goes through applyStatusBarColor, so besides applying the default colour it also
        // switches to dark icons.
        applyStatusBarColor(activity.getWindow(), defaultColor, defaultAlpha);
    }

    /**
     * 设置状态栏
     */
    public static void setStatusBarColor(Activity activity, int color, @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        applyStatusBarColor(activity.getWindow(), color, alpha);
    }

    /**
     * 设置状态栏和导航栏颜色 (both colours are resource ids)
     */
    public static void setStatusBarColor(Activity activity, Window window, int statusBarColor, int navBarColor) {
        // Both ids are resolved by setStatusAndNavBarColors, which ends with light icons on API
        // 23+.
        setStatusAndNavBarColors(activity, window, statusBarColor, navBarColor);
    }

    /**
     * 状态栏:默认值
     */
    public static void setStatusView(Activity activity) {
        setDefaultStatusBarOverlay(activity);
    }

    /**
     * 重置状态栏:
     * 默认值
     */
    public static void setDefaultStatusBarOverlay(Activity activity) {
        // Applies the defaults through applyStatusBar alone, so unlike resetStatusBar it sets no
        // dark-icon flag. On API 21+ it also clears a dark-icon flag set earlier.
        setActivityStatusBar(activity, defaultColor, defaultAlpha);
    }

    /**
     * 设置状态栏:
     * 完全不透明
     */
    public static void setStatusBarColorOpaque(Activity activity, int color) {
        applyStatusBar(activity.getWindow(), color, 1f);
    }

    /**
     * 设置状态栏:
     */
    public static void setActivityStatusBar(Activity activity, int color, @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        applyStatusBar(activity.getWindow(), color, alpha);
    }

    /**
     * 浅色状态栏
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // applyStatusBar first replaces the visibility flags, and dark=true then adds
        // LIGHT_STATUS_BAR. With dark=false the icons stay light because the replacement already
        // cleared that flag.
        setActivityStatusBar(activity, defaultColor, defaultAlpha);
        if (dark) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 判断是否是Flyme系统
     */
    public static boolean isFlymeOs() {
        // The build fingerprint and the incremental version are searched for the same version-4
        // marker. The display string is searched case-insensitively with find, so a match can sit
        // anywhere in it. [4|5] is a character class that matches '4', '5' or '|'.
        return Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4") ||
                Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }


    /**
     * 设置状态栏颜色, 并使用深色字体
     */
    public static void applyStatusBarColor(Window window, int color, @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        // On the two ROM paths the dark icons come from window attributes or extra flags rather
        // than visibility flags, so applyStatusBar running afterwards does not undo them. On API
        // 23+ the order is reversed because applyStatusBar replaces the visibility flags. Non-ROM
        // devices at API 21–22 reach the translucent-overlay branch below rather than the system
        // colour, and get no dark icons.
        if (isFlymeOs()) {
            setMeizuStatusBarDarkIcon(window, true);
            applyStatusBar(window, color, alpha);
        } else if (isMiui()) {
            setMiuiStatusBarDarkMode(window, true);
            applyStatusBar(window, color, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyStatusBar(window, color, alpha);
            setLightStatusBarIcon(window, true);
        } else if (Build.VERSION.SDK_INT >= KITKAT_API) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarViewColor((ViewGroup) window.getDecorView(), color, alpha);
        } else {
            applyStatusBar(window, color, alpha);
        }
    }

    /**
     * 根据传入的值设置状态栏字体颜色
     *
     * @param darkmode 是否使用深色字体
     */
    public static void setStatusBarLightMode(Activity activity, boolean darkmode) {
        // Changes only icon contrast, never colours, and the first matching platform wins. On
        // other ROMs below API 23 nothing happens. The ROM helpers' boolean results are ignored,
        // so a failed reflection call gives no feedback.
        if (isFlymeOs()) {
            setMeizuStatusBarDarkIcon(activity.getWindow(), darkmode);
        } else if (isMiui()) {
            setMiuiStatusBarDarkMode(activity.getWindow(), darkmode);
        } else if (Build.VERSION.SDK_INT >= 23) {
            setLightStatusBarIcon(activity.getWindow(), darkmode);
        }
    }

    /**
     * 设置Flyme OS 状态栏字体图标颜色
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        // Uses reflection to read the static bit MEIZU_FLAG_DARK_STATUS_BAR_ICON and the instance
        // field meizuFlags of the window's LayoutParams. It sets or clears that bit, then writes
        // the params back with setAttributes so the window applies them. It returns false for a
        // null window or when either field is absent, and the exception is dropped.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                //Meizu flag dark
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works here because the flag is a static field and needs no
                // instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 基于6.0及以上版本设置状态栏字体图标颜色
     */
    @androidx.annotation.RequiresApi(23)
    public static void setLightStatusBarIcon(Window window, boolean lightMode) {
        int flags = window.getDecorView().getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 设置MIUI 状态栏:
     * v6 ROM用
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        // setExtraFlags takes a value and a mask, and the flag itself is the mask, so only that
        // bit changes: it is set when darkmode is true and written as 0 otherwise. A missing
        // class, field or method returns false after printing the stack trace. A null window
        // throws at getClass, which sits outside the try.
        boolean result = false;
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //设置或清除状态栏深色字体
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否是小米rom, 读取 ro.miui.ui.version.name 属性, 版本不低于6
     */
    public static boolean isMiui() {
        // Reads the property through the hidden SystemProperties.get, removes every 'v' or 'V' and
        // parses the rest. For example, "V12" becomes 12, giving true, and "V5" becomes 5, giving
        // false. A missing value, or one with other non-digits such as "V12.5", makes the call or
        // parseInt throw, and the swallowed exception leaves false.
        boolean result = false;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class);
            String rom = (String) method.invoke(null, "ro.miui.ui.version.name");
            int miui = Integer.parseInt(rom.replaceAll("[vV]", ""));
            result = miui >= 6;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 按比例调整颜色透明度, 原颜色无透明度时按不透明处理
     */
    public static int blendColorAlpha(int colorId, @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Keeps the RGB bits and sets the new alpha byte to the old alpha times the factor,
        // truncated, and an old alpha of 0 counts as 255. For example, 0x80FF0000 at 0.5 gives
        // 128*0.5 = 64 = 0x40, so 0x40FF0000. 0x00FF0000 at 0.5 gives 255*0.5 = 127.5, truncated
        // to 127 = 0x7F, so 0x7FFF0000. The >>> keeps the old alpha within 0–255.
        colorId = colorId & 0x00ffffff | (int) (((colorId & 0xff000000) == 0 ? 255 : colorId >>> 24) * alpha) << 24;
        return colorId;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // An id of 0 means the platform dimen was not found, and the height then falls back to
        // 24dp in system display metrics. For example, at density 3.0 that is 72 px.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return (statusBarHeightId > 0) ?
                context.getResources().getDimensionPixelSize(statusBarHeightId) :
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * View设置状态栏高度, 去状态栏时修改一下高度
     */
    public static void offsetViewByStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Height and top padding grow by the same amount, so the content area keeps its size.
            // Unlike fitViewToStatusBar there is no guard for null params or negative height
            // constants. For example, WRAP_CONTENT (-2) plus 72 px becomes a fixed 70 px. Each
            // call adds again, so apply it once per view.
            view.getLayoutParams().height += getStatusBarHeight(context);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * View顶部外边距增加状态栏高度
     */
    public static void marginViewByStatusBar(Context context, View view) {
        // Only MarginLayoutParams gain the extra top margin; other params are set back unchanged.
        // Repeated calls keep adding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += getStatusBarHeight(context);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * View顶部内边距增加状态栏高度
     */
    public static void paddingViewByStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the top padding grows. With a fixed height the content area shrinks by the
            // status-bar height.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Grows the height only when it is a positive fixed size. MATCH_PARENT, WRAP_CONTENT and null
     * params keep their height, while the top padding grows in every case.
     */
    public static void fitViewToStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                layoutParams.height += getStatusBarHeight(context);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

}
