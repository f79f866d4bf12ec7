package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import zld.backend.TestBackend;

/** The "my" tab shows the signed-in user: the profile the backend gives, with the user id. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void myTabShowsTheSignedInUser() throws InterruptedException {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "my-tab-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        String nickname = DataManager.getInstance().userDetail()
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst().getNickname();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Thread.sleep(350);
        activity.findViewById(R.id.ll_tab_my).performClick();
        ShadowLooper.idleMainLooper();
        MyFragment my = activity.myFragment;
        for (int i = 0; i < 250 && !nickname.equals(my.tvNilkname.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(View.VISIBLE, my.llContainerLogin.getVisibility());
        assertEquals(View.GONE, my.llContainerUnlogin.getVisibility());
        assertEquals(nickname, my.tvNilkname.getText().toString());
        assertEquals("uid:" + login.getUser_id(), my.tvUserId.getText().toString());
        controller.pause().stop().destroy(); // its presenters leave the app-wide event bus
    }
}
