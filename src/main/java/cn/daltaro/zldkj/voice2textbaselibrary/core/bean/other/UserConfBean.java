/*
 * Holds one int, praise_prompt_type, which reads as 0 when never set; callers decide what each
 * value means.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Description 用户配置
 */
public class UserConfBean {

    private int praise_prompt_type;

    public int getPraise_prompt_type() {
        return praise_prompt_type;
    }

    public void setPraise_prompt_type(int praise_prompt_type) {
        this.praise_prompt_type = praise_prompt_type;
    }

}
