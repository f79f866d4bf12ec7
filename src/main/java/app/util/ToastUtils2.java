/*
 * Shows short centered toasts from one custom layout inflated once when the class loads, so
 * AppContext.getApplication() must already return the application by then. Every call reuses the
 * same Toast, view and text view, so a background and text color set by showStyled stay in effect
 * for later show calls.
 */
package app.util;

import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class ToastUtils2 {
    public static Toast toast;
    public static View view;
    public static TextView textView;

    static {
        Application context = AppContext.getApplication();
        view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        textView = view.findViewById(R.id.tv_content);
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
    }

    public static void show(String s){
        textView.setText(s);
        toast.show();
    }
    public static void showStyled(String s, int bgId, int colorId){
        view.setBackgroundResource(bgId);
        int color = AppContext.getApplication().getResources().getColor(colorId);
        textView.setTextColor(color);
        textView.setText(s);
        toast.show();
    }
}
