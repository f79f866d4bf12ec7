/*
 * Checks that the channel service's callback broadcasts a frame only when its channel id is
 * registered and its bytes parse. After app id 7 is registered, one valid protobuf frame on
 * channel 7 must give exactly one broadcast. The same frame on channel 8 and an unparseable byte
 * on 7 must give none.
 */
package app.wschannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.wschannel2.WsChannelSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WsChannelCallbackTest {

    @Test
    public void aFrameOnARegisteredChannelIsBroadcastAsItsPayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WsChannelService service = WsChannelFactory.getInstance(app);
        new WsChannelSdk().setAppId(app, 7);
        // Registration runs on the service's handler, so its looper is idled before the registry
        // is checked.
        shadowOf(service.handler.getLooper()).idle();
        assertTrue(service.channelRegistry.channels.containsKey(7));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Field 1 carries sequence id 42 and field 8 the payload bytes; these are the fields the
        // callback is expected to decode.
        out.writeUInt64(1, 42);
        out.writeByteArray(8, "hi".getBytes());
        out.flush();
        service.callback.dispatchPayload(7, bytes.toByteArray());
        service.callback.dispatchPayload(8, bytes.toByteArray());
        // A lone 0xff byte is a varint with its continuation bit set and nothing after it, so
        // parsing fails.
        service.callback.dispatchPayload(7, new byte[] {(byte) 0xff});

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        // The parsed message travels under the "payload" extra, with the channel id of the
        // dispatch call.
        WsChannelMsg msg = sent.get(0).getParcelableExtra("payload");
        assertEquals(42, msg.getSeqId());
        assertEquals(7, msg.getChannelId());
    }
}
