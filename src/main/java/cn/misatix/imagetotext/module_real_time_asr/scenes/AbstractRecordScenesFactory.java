/*
 * Declares the factory contract: given a RecordScenes subtype's class, return an instance of that
 * type.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes;

import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;

public abstract class AbstractRecordScenesFactory {

    public abstract <T extends RecordScenes> T createRecordParams(Class<T> paramsClass);

}
