/* Stand-in for the ByteDance effect SDK's JSON converter interface (bytedance.speech.main, not served): the app hands one in through EffectConfig. */
package bytedance.speech.main;

import kotlin.reflect.KClass;

public interface JsonConverter {
    <T> T fromJson(String json, KClass<T> type);

    <T> String toJson(T value, KClass<T> type);
}
