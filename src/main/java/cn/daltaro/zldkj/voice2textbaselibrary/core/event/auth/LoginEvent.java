package cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth;

/**
 * The user logged in.
 */
public class LoginEvent {
}
