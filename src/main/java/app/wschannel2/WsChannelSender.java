/*
 * Contract for sending channel events and payloads, one method per kind. SendParams groups the
 * bundle key, the Parcelable payload and the Message code that an implementation hands to its
 * dispatcher.
 */
package app.wschannel2;

import android.content.Context;
import android.os.Parcelable;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.model.WsChannelFrame;

public interface WsChannelSender {
  void onAppForeground(Context context);

  void onAppBackground(Context context);

  void sendMessage(Context context, WsChannelMsg wsChannelMsg);

  void sendRequest(Context context, WsChannelFrame wsChannelFrame);

  void sendResponse(Context context, WsChannelFrame wsChannelFrame);

  void setAppId(Context context, int appId);

  final class SendParams {
    public String key;
    public Parcelable value;
    public int what;
  }
}
