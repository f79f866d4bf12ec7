/*
 * Keeps an ordered list of anchor strings with no duplicates as a JSON array under the
 * "default_anchor" preference. It also opens the VIP combo screen with a "key_type" argument
 * chosen from the goods-type rank string. DefaultAnchor puts a new anchor first and
 * DefaultAnchor_df appends it; otherwise the two behave the same. GetDefaultAnchor reads the same
 * key back as a comma-joined string of at most ten items, while isDefaultAnchor returns the raw
 * JSON.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.os.Bundle;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JumpActyUtil {

    //设置默认
    public static void DefaultAnchor(String anchor) {

        List<String> list;
        String DefaultAnchor = (String) ConfigManager.getPref("default_anchor", "");
        if (DefaultAnchor.equals("")) {
            list = new ArrayList<>();
            list.add(0, anchor);
        } else {
            // This uses Guava's TypeToken, whose getType yields the ArrayList<String> type that
            // Gson needs to build the list.
            list = new Gson().fromJson(DefaultAnchor, new TypeToken<ArrayList<String>>() {
            }.getType());
            list.add(0, anchor);
        }
        if (list.size() > 0) {
            Set<String> set = new LinkedHashSet<String>(list);
            list.clear();
            list.addAll(set);
        }
        //写入
        ConfigManager.putPref("default_anchor", new Gson().toJson(list).toString());
    }

    /**
     * Appends anchor at the end; since removing duplicates keeps the first occurrence, an anchor
     * already present stays where it was, so "a" over ["a","b"] leaves ["a","b"].
     */
    public static void DefaultAnchor_df(String anchor) {

        List<String> list;
        String DefaultAnchor = (String) ConfigManager.getPref("default_anchor", "");
        if (DefaultAnchor.equals("")) {
            list = new ArrayList<>();
            list.add(anchor);
        } else {
            list = new Gson().fromJson(DefaultAnchor, new TypeToken<ArrayList<String>>() {
            }.getType());
            list.add(anchor);
        }
        if (list.size() > 0) {
            Set<String> set = new LinkedHashSet<String>(list);
            list.clear();
            list.addAll(set);
        }
        //写入
        ConfigManager.putPref("default_anchor", new Gson().toJson(list).toString());
    }


    //获取默认
    public static String GetDefaultAnchor() {
        // Joins the first ten stored anchors with commas; ["x","y"] gives "x,y", and an empty
        // preference or an empty list gives "".
        String json = "";

        String DefaultAnchor = (String) ConfigManager.getPref("default_anchor", "");
        if (!DefaultAnchor.equals("")) {
            List<String> list = new Gson().fromJson(DefaultAnchor, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
            if (null != list && list.size() > 0) {
                if (list.size() > 10) {
                    list = list.subList(0, 10);
                }
                for (int i = 0; i < list.size(); i++) {
                    json += list.get(i)+",";
                }
                // Drops the trailing comma left by the join loop.
                if(json.endsWith(",")){
                    json=json.substring(0,json.length()-1);
                }
            }
        }
        return json;
    }

    //获取默认
    public static String isDefaultAnchor() {
        return (String) ConfigManager.getPref("default_anchor", "");
    }

    /**
     * Picks key_type by priority: activityType if the rank string contains it, else
     * distributor_type if contained, else defaultType; is_back is set true before routing.
     */
    private static void setComboType(BaseActivity activity, String activityType, String distributor_type, String defaultType, boolean contains, boolean distributorContains) {
        Bundle bundle = new Bundle();
        if (contains) {
            bundle.putString("key_type", activityType);
        } else if (distributorContains) {
            bundle.putString("key_type", distributor_type);
        } else {
            bundle.putString("key_type", defaultType);
        }
        bundle.putBoolean("is_back", true);
        ActivityRouter.openVipComboWithArgs(activity, bundle);
    }

    /**
     * The fallback type is "4" only when activityType is "2"; every other activityType falls back
     * to "2". Containment is a plain substring test on the rank string, so "1" matches a rank
     * string "12".
     */
    public static void startComboActivity(BaseActivity activity, String activityType, String distributor_type) {
        String goodsTypeRankNum = AppPrefs.getGoodsTypeRankNum();
        boolean contains = goodsTypeRankNum.contains(activityType);
        boolean distributorContains = goodsTypeRankNum.contains(distributor_type);

        if (activityType.equals("4")) {
            setComboType(activity, activityType, distributor_type, "2", contains, distributorContains);
        } else if (activityType.equals("2")) {
            setComboType(activity, activityType, distributor_type, "4", contains, distributorContains);
        } else {
            setComboType(activity, activityType, distributor_type, "2", contains, distributorContains);
        }
    }

    /**
     * Both branches put the given type unchanged and open the same screen.
     */
    public static void startComboActivityFromCardDialog(BaseActivity activity, String type) {
        boolean contains = AppPrefs.getGoodsTypeRankNum().contains(type);
        Bundle bundle = new Bundle();
        if (contains) {
            bundle.putString("key_type", type);
            ActivityRouter.openVipComboWithArgs(activity, bundle);
        } else {
            bundle.putString("key_type", type);
            ActivityRouter.openVipComboWithArgs(activity, bundle);
        }
    }

}
