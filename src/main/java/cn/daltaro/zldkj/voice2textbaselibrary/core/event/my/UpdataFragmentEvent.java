package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * 刷新我的界面item
 * 0代表 去掉服务标签  子账号  等级相关
 * 1代表 显示服务标签  子账号  等级相关
 */

public class UpdataFragmentEvent {
    /**
     * Per the class comment, 0 hides the service tag, sub-account and level items and 1 shows
     * them; any other value is stored unchecked.
     */
    private int type;

    public UpdataFragmentEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
