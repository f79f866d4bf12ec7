/*
 * Immutable event holding one type string, set once by the constructor and read only through
 * getType.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * 免费使用次数改变
 */

public class AddUserAppNumEvent {
    private String type;

    public AddUserAppNumEvent(String type){
        this.type=type;
    }

    public String getType() {
        return type;
    }
}
