/*
 * Implements WsChannelSender by turning each call into an Android Message handed to the
 * WsChannelFactory instance for the given context. Payload calls fill a SendParams with a bundle
 * key, a Parcelable value and a message code, which dispatchMessage copies into a pooled Message.
 * Foreground and background go through sendAppState instead, which puts the state in arg1 under
 * code 2. Codes used are 0 for request, 1 for app id, 4 for response and 5 for message.
 */
package app.wschannel2;

import android.content.Context;
import android.os.Message;

import app.wschannel.WsChannelFactory;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.WsChannelSettings;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.model.WsAppRegistration;
import com.bytedance.common.wschannel.model.WsChannelFrame;

public final class WsChannelSdk implements WsChannelSender {
  public static void dispatchMessage(Context context, WsChannelSender.SendParams params) {
    // getData creates the message's Bundle on demand, so the Parcelable is stored under
    // params.key.
    Message msg = Message.obtain();
    msg.what = params.what;
    msg.getData().putParcelable(params.key, params.value);
    WsChannelFactory.getInstance(context).handleMsg(msg);
  }

  public static void sendAppState(Context context, int appState) {
    // Only app states 1..3 are forwarded
    if (context == null || appState <= 0 || appState > 3) {
      return;
    }
    if (Logger.debug()) {
      Logger.d("WsChannelSdk", "sendAppState appState = " + appState);
    }
    // States are dropped while the settings report the channel disabled. sendResponse has the same
    // check, but sendMessage, setAppId and sendRequest do not.
    if (!WsChannelSettings.inst(context).isEnable()) {
      return;
    }
    Message msg = new Message();
    msg.what = 2;
    msg.arg1 = appState;
    WsChannelFactory.getInstance(context).handleMsg(msg);
  }

  @Override
  public final void onAppForeground(Context ctx) {
    // Foreground is state 1 and background is state 2, both inside the accepted 1..3 range.
    sendAppState(ctx, 1);
  }

  @Override
  public final void sendMessage(Context ctx, WsChannelMsg wsChannelMsg) {
    SendParams params = new SendParams();
    // Messages use the bundle key "payload", while the other payload calls use "ws_app".
    params.key = "payload";
    params.value = wsChannelMsg;
    params.what = 5;
    dispatchMessage(ctx, params);
  }

  @Override
  public final void setAppId(Context ctx, int aid) {
    SendParams params = new SendParams();
    params.key = "ws_app";
    params.value = new WsAppRegistration(aid);
    params.what = 1;
    dispatchMessage(ctx, params);
  }

  @Override
  public final void onAppBackground(Context ctx) {
    sendAppState(ctx, 2);
  }

  @Override
  public final void sendRequest(Context ctx, WsChannelFrame wsChannelFrame) {
    SendParams params = new SendParams();
    params.key = "ws_app";
    params.value = wsChannelFrame;
    params.what = 0;
    dispatchMessage(ctx, params);
  }

  @Override
  public final void sendResponse(Context ctx, WsChannelFrame wsChannelFrame) {
    if (!WsChannelSettings.inst(ctx).isEnable()) {
      return;
    }
    SendParams params = new SendParams();
    params.key = "ws_app";
    params.value = wsChannelFrame;
    params.what = 4;
    dispatchMessage(ctx, params);
  }
}
