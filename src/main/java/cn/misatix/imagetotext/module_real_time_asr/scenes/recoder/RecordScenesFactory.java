package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import cn.misatix.imagetotext.module_real_time_asr.scenes.AbstractRecordScenesFactory;

/**
 * Creates a fresh recording scene of the class asked for through its no-argument constructor.
 */
public class RecordScenesFactory extends AbstractRecordScenesFactory {

    @Override
    public <T extends RecordScenes> T createRecordParams(Class<T> paramsClass) {
        try {
            // The class needs a no-argument constructor that can be called from here.
            return paramsClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure ends up here, so callers must handle a null scene.
            return null;
        }
    }
}
