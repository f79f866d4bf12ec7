/*
 * Bundles three String values for a single entry. It is the only class here whose constructor sets
 * every field at once.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class BatchUpdataParameter {

    private String voice_id;
    private String voice_folder_name;
    private String voice_file_name;

    /**
     * Declaring this constructor removes Java's implicit no-argument one. All three parameters are
     * Strings, so passing them in the wrong order still compiles and silently swaps their values.
     */
    public BatchUpdataParameter(String voice_id, String voice_folder_name, String voice_file_name) {
        this.voice_id = voice_id;
        this.voice_folder_name = voice_folder_name;
        this.voice_file_name = voice_file_name;
    }

    /**
     * These setters can still replace each value after construction, so an instance's values are
     * not fixed.
     */
    public String getVoice_file_name() {
        return voice_file_name;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
