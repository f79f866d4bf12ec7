/*
 * Has no fields, so a receiver can react only to the fact that an event of this type arrived.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

public class LogNumEvent {

}
