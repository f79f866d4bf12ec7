package config;

public final class R {
  public static final class AttrRes {
    public static final int arcWidth = 0x7f040048;
    public static final int circleColor = 0x7f0400f6;
    public static final int closeShapeType = 0x7f040112;
    public static final int dotAngle = 0x7f04018e;
    public static final int dotSize = 0x7f04018f;
    public static final int durationTime = 0x7f0401a1;
    public static final int inRangeColor = 0x7f04023d;
    public static final int loadingColor = 0x7f0402d9;
    public static final int normalColor = 0x7f04033b;
    public static final int progressBgColor = 0x7f040381;
    public static final int progressColor = 0x7f040382;
    public static final int progressText = 0x7f040383;
    public static final int progressTextColor = 0x7f040384;
    public static final int progressTextSize = 0x7f040385;
    public static final int progressWidth = 0x7f040386;
    public static final int radius = 0x7f040488;
    public static final int zoomSize = 0x7f04065a;
  }
  public static final class DrawableRes {
    public static final int add_normal = 0x7f08005d;
    public static final int add_selected = 0x7f08005e;
    public static final int icon_delete_normal = 0x7f08012a;
    public static final int icon_delete_selected = 0x7f08012b;
  }
  public static final class IdRes {
    public static final int circle = 0x7f0a00c7;
    public static final int iv_add = 0x7f0a01b7;
    public static final int iv_delete = 0x7f0a01dc;
    public static final int oval = 0x7f0a03f6;
    public static final int rect = 0x7f0a0430;
    public static final int tv_add = 0x7f0a0511;
    public static final int tv_delete = 0x7f0a0543;
  }
  public static final class LayoutRes {
    public static final int default_add_layout = 0x7f0d008d;
    public static final int default_close_layout = 0x7f0d008e;
  }
  public static final class StringRes {
    public static final int add_floating_window = 0x7f120023;
    public static final int app_name = 0x7f120058;
    public static final int delete_floating_window = 0x7f120110;
  }
  public static final class StyleableRes {
    public static final int[] CircleLoadingView = {
      0x7f040048, 0x7f04018e, 0x7f04018f, 0x7f0401a1,
      0x7f0402d9
    };
    public static final int CircleLoadingView_arcWidth = 0;
    public static final int CircleLoadingView_dotAngle = 1;
    public static final int CircleLoadingView_dotSize = 2;
    public static final int CircleLoadingView_durationTime = 3;
    public static final int CircleLoadingView_loadingColor = 4;
    public static final int[] DefaultCloseView = {
      0x7f040112, 0x7f04023d, 0x7f04033b, 0x7f04065a
    };
    public static final int DefaultCloseView_closeShapeType = 0;
    public static final int DefaultCloseView_inRangeColor = 1;
    public static final int DefaultCloseView_normalColor = 2;
    public static final int DefaultCloseView_zoomSize = 3;
    public static final int[] TasksCompletedView = {
      0x7f0400f6, 0x7f040381, 0x7f040382, 0x7f040383,
      0x7f040384, 0x7f040385, 0x7f040386, 0x7f040488
    };
    public static final int TasksCompletedView_circleColor = 0;
    public static final int TasksCompletedView_progressBgColor = 1;
    public static final int TasksCompletedView_progressColor = 2;
    public static final int TasksCompletedView_progressText = 3;
    public static final int TasksCompletedView_progressTextColor = 4;
    public static final int TasksCompletedView_progressTextSize = 5;
    public static final int TasksCompletedView_progressWidth = 6;
    public static final int TasksCompletedView_radius = 7;
  }
}
