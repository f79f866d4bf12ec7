/*
 * Mutable event pairing a CopyWritingBean with a UiType string; the constructor sets both, and
 * either can be replaced by its setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;

/**
 * 选择文案选择
 */

public class CopywritingSelctEvent {

    private CopyWritingBean data;
    private String UiType;

    public CopywritingSelctEvent(CopyWritingBean data,String UiType){
        this.data=data;
        this.UiType=UiType;
    }

    public CopyWritingBean getData() {
        return data;
    }

    public String getUiType() {
        return UiType;
    }

    public void setData(CopyWritingBean data) {
        this.data = data;
    }

    /**
     * The parameter uiType differs in case from the field UiType, so the plain assignment reaches
     * the field without this.
     */
    public void setUiType(String uiType) {
        UiType = uiType;
    }
}
