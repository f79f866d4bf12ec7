/*
 * Runs a whole account flow against a BackendServer that each test starts on a free port and stops
 * afterwards, so no server state carries over between tests. Calls go through a ZldApis client
 * built with the Gson converter and the RxJava2 call adapter, and blockingFirst waits for each
 * response. The statuses checked before login and after logout show that the session is what
 * grants access.
 */
package zld.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit interface ZldApis, built as HttpManager builds it, against the backend
 * stand-in: a login, then the cloud file job (upload record, list by folder), and a VIP purchase
 * that stays unpaid. The "code" field is left out, as the app sends it when it has no key.
 */
public class ZldApisBackendTest {
    private BackendServer server;
    private ZldApis api;

    @Before
    public void setUp() {
        // Port 0 lets the system pick a free port, which baseUrl then reports.
        server = BackendServer.start(0);
        // With the RxJava2 adapter each API method returns an observable, which is why every call
        // ends in blockingFirst.
        api = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZldApis.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenCloudFilesThenUnpaidOrder() {
        // Before login the call still gets a response, and the failure shows only as the
        // TOKEN_INVALID status in the body.
        BaseResponse<UserDetailBean> before = api.userDetail(null).blockingFirst();
        assertEquals(BaseResponse.TOKEN_INVALID, before.getStatus());

        // The arguments are passed by position; the test checks only that a token comes back.
        LoginBean login = api.login(null, "1", "", "", "", "", "", "", "", "13800000000", "1234", "1")
                .blockingFirst().getData();
        assertNotNull(login.getToken());

        // The size is sent as the string "2048", and the reply's cloud_size_use of 2048 shows that
        // the upload counts toward storage use.
        VoiceCloudAddBean added = api.voiceCloudAdd(null, "1", "Meetings", "talk.mp3", "2048", "12", "mp3",
                "16000", "voice/" + login.getUser_id() + "/talk.mp3").blockingFirst().getData();
        assertEquals(2048, added.getCloud_size_use());

        // The one folder is the "Meetings" folder named in the add call, and its first file
        // carries the voice_id returned by the add.
        List<VoiceCloudListBean> folders = api.voiceCloudList(null).blockingFirst().getData();
        assertEquals(1, folders.size());
        assertEquals("Meetings", folders.get(0).getVoice_folder_name());
        VoiceCloudBean file = folders.get(0).getVoice_folder_val().get(0);
        assertEquals(added.getVoice_id(), file.getId());
        // The file's URL points at this server's base URL.
        assertTrue(file.getVoice_url_true().startsWith(server.baseUrl()));

        // The VIP order is created but never paid, so the order detail reports pay_status 0.
        MakeOrderBean order = api.makeOrderOfVip(null, "1", "1").blockingFirst().getData();
        CallbackGetOrderDetailBean paid = api.callbackGetOrderDetail(null, order.getOrder_sn()).blockingFirst().getData();
        assertEquals(0, paid.getPay_status());
        UserDetailBean user = api.userDetail(null).blockingFirst().getData();
        // vip_end_time is compared with the current time in seconds, hence the division by 1000;
        // an unpaid order must not extend VIP.
        assertFalse(user.getVip_end_time() > System.currentTimeMillis() / 1000);
        assertEquals(1, user.getCloud_count());

        // After logout the cloud list reports TOKEN_INVALID again, so logout ends the session.
        assertEquals(BaseResponse.SUCCESS, api.logout(null).blockingFirst().getStatus());
        assertEquals(BaseResponse.TOKEN_INVALID, api.voiceCloudList(null).blockingFirst().getStatus());
    }
}
