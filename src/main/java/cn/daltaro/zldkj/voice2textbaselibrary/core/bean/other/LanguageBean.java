/*
 * Holds one language entry: display name and English name, a code, a code_id_sole value,
 * text-to-voice vendor type and code, an ExtBean from SupportLanguageBean and a selection flag.
 * Five constructors fill different subsets of these fields and the no-argument one fills none.
 * Whatever a constructor skips stays null, or false for isSelect, until a setter runs. toString
 * prints every field, nulls included.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class LanguageBean {
    private String name;

    private String nameEn;
    private String code;
    private SupportLanguageBean.ExtBean ext;
    private String code_id_sole;
    private String texttovoice_vendor_type;
    private String texttovoice_code;
    private boolean isSelect;

    /**
     * Sets only name, code and selection; nameEn, ext, code_id_sole and both text-to-voice fields
     * stay null, so new LanguageBean("A", "a", true).getNameEn() returns null.
     */
    public LanguageBean(String name, String code, boolean isSelect) {
        this.name = name;
        this.code = code;
        this.isSelect = isSelect;
    }

    /**
     * The only constructor that sets code_id_sole, placed between code and isSelect; the
     * seven-argument form has no such slot, so argument positions differ between these overloads.
     */
    public LanguageBean(String name, String nameEn, String code, String code_id_sole, boolean isSelect, String texttovoice_vendor_type, String texttovoice_code, SupportLanguageBean.ExtBean ext) {
        this.name = name;
        this.nameEn = nameEn;
        this.code = code;
        this.code_id_sole = code_id_sole;
        this.isSelect = isSelect;
        this.texttovoice_vendor_type = texttovoice_vendor_type;
        this.texttovoice_code = texttovoice_code;
        this.ext = ext;
    }

    public LanguageBean(String name, String nameEn, String code, boolean isSelect, String texttovoice_vendor_type, String texttovoice_code, SupportLanguageBean.ExtBean ext) {
        this.name = name;
        this.nameEn = nameEn;
        this.code = code;
        this.isSelect = isSelect;
        this.texttovoice_vendor_type = texttovoice_vendor_type;
        this.texttovoice_code = texttovoice_code;
        this.ext = ext;
    }

    /**
     * Like the seven-argument form but leaves ext null.
     */
    public LanguageBean(String name, String nameEn, String code, boolean isSelect, String texttovoice_vendor_type, String texttovoice_code) {
        this.name = name;
        this.nameEn = nameEn;
        this.code = code;
        this.isSelect = isSelect;
        this.texttovoice_vendor_type = texttovoice_vendor_type;
        this.texttovoice_code = texttovoice_code;
    }

    /**
     * Leaves nameEn and ext null.
     */
    public LanguageBean(String name, String code, boolean isSelect, String texttovoice_vendor_type, String texttovoice_code) {
        this.name = name;
        this.code = code;
        this.isSelect = isSelect;
        this.texttovoice_vendor_type = texttovoice_vendor_type;
        this.texttovoice_code = texttovoice_code;
    }

    /**
     * Leaves every field null and isSelect false, to be filled through setters.
     */
    public LanguageBean() {
    }



    public SupportLanguageBean.ExtBean getExt() {
        return ext;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null and calls ext's own toString
        // when ext is set.
        return "LanguageBean{" +
                "name='" + name + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", code='" + code + '\'' +
                ", ext=" + ext +
                ", code_id_sole='" + code_id_sole + '\'' +
                ", texttovoice_vendor_type='" + texttovoice_vendor_type + '\'' +
                ", texttovoice_code='" + texttovoice_code + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExt(SupportLanguageBean.ExtBean ext) {
        this.ext = ext;
    }

    /**
     * Writes isSelect directly; the parameter is named select, so it does not shadow the field and
     * no this is needed.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCode_id_sole() {
        return code_id_sole;
    }

    public void setCode_id_sole(String code_id_sole) {
        this.code_id_sole = code_id_sole;
    }

    public String getTexttovoice_vendor_type() {
        return texttovoice_vendor_type;
    }

    public void setTexttovoice_vendor_type(String texttovoice_vendor_type) {
        this.texttovoice_vendor_type = texttovoice_vendor_type;
    }

    public String getTexttovoice_code() {
        return texttovoice_code;
    }

    public void setTexttovoice_code(String texttovoice_code) {
        this.texttovoice_code = texttovoice_code;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getCode() {
    return code;
}

    public void setName(String name) {
    this.name = name;
}

    public String getName() {
    return name;
}
}
