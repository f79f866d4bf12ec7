package cn.misatix.imagetotext.module_real_time_asr.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The speech engine's settings, registered once and read by their title string id.
 */
public class Settings {
    /**
     * Items keep the order they were registered in.
     */
    private final Map<Integer, SettingItem> items = new LinkedHashMap<>();

    public void register(List<SettingItem> list) {
        for (SettingItem item : list) {
            // An item with an id already present replaces the earlier one.
            items.put(item.id, item);
        }
    }

    /** A switch's value; false when unknown. */
    public boolean getBoolean(int id) {
        SettingItem item = items.get(id);
        // A missing item, a null value or a value of another class all read as false.
        return item != null && item.value instanceof Boolean && (Boolean) item.value;
    }

    /** The text of the chosen entry of a choice setting; "" when unknown. */
    public String getOptionsValue(int id, Context context) {
        SettingItem item = items.get(id);
        if (item == null || !(item.value instanceof SettingItem.Options)) {
            return "";
        }
        SettingItem.Options options = (SettingItem.Options) item.value;
        String[] values = context.getResources().getStringArray(options.arrayId);
        // An index outside the array, for example -1, gives "" and not an exception.
        return options.chooseIdx >= 0 && options.chooseIdx < values.length ? values[options.chooseIdx] : "";
    }
}
