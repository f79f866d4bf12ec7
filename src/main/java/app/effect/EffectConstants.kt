/*
 * Shared constants for effect handling: numeric state and code values, mode names and numbers,
 * file extensions, environment names, a platform name and string keys, plus one mutable buffer
 * size.
 */
package app.effect

object EffectConstants {
    /**
     * The state values begin at 20 and are grouped by tens (20s, 30s, 40s, 50s, 60s).
     */
    const val STATE_CHECKING_EFFECT_REQUEST_AND_EFFECT_VALIDITY: Int = 20
    const val STATE_21: Int = 21
    const val STATE_22: Int = 22
    const val STATE_23: Int = 23
    const val STATE_24: Int = 24
    const val STATE_25: Int = 25
    const val STATE_26: Int = 26
    const val STATE_27: Int = 27

    /**
     * CODE_20 to CODE_25 share their values with the states 20 to 25, so an Int alone does not
     * show which set it belongs to.
     */
    const val CODE_13: Int = 13
    const val CODE_14: Int = 14
    const val CODE_15: Int = 15
    const val CODE_16: Int = 16
    const val CODE_17: Int = 17
    const val CODE_18: Int = 18
    const val CODE_19: Int = 19
    const val CODE_20: Int = 20
    const val CODE_21: Int = 21
    const val CODE_22: Int = 22
    const val CODE_23: Int = 23
    const val CODE_24: Int = 24
    const val CODE_25: Int = 25

    const val STATE_PREPARING_COMPLETED: Int = 30
    const val STATE_31: Int = 31
    const val STATE_DOWNLOADING: Int = 40
    const val STATE_DOWNLOAD_FAILED: Int = 41
    const val STATE_42: Int = 42
    const val STATE_51: Int = 51
    const val STATE_52: Int = 52
    const val STATE_53: Int = 53
    const val STATE_54: Int = 54
    const val STATE_PROCESSING: Int = 60
    const val STATE_61: Int = 61

    /**
     * These mode names are strings and are kept apart from the integer MODE_ values below.
     */
    const val NETWORK_MODE: String = "NETWORK"
    const val NORMAL_MODE: String = "NORMAL"

    const val MODE_NONE: Int = 0
    const val MODE_ONE: Int = 1
    const val MODE_TWO: Int = 2

    /**
     * Each extension includes its leading dot, so it can be appended directly to a base name.
     */
    const val EXT_ZIP: String = ".zip"
    const val EXT_GIF: String = ".gif"

    const val TEST_ENV: String = "test"
    const val LOCAL_TEST_ENV: String = "local_test"
    const val ONLINE_ENV: String = "online"

    const val PLATFORM_ANDROID: String = "android"

    const val CHANNEL_CHILDREN_TAG: String = "effect_platform_children.tag"

    const val EFFECT_CHANNEL_KEY: String = "effectchannel"
    const val EFFECT_INFOSTICKER_KEY: String = "infosticker"
    const val EFFECT_GALLERY_HOT_KEY: String = "effectgalleryhot"

    const val UPDATE_TIME_KEY: String = "updatetime"
    const val EFFECT_VERSION_KEY: String = "effect_version"
    const val CATEGORY_VERSION_KEY: String = "category_version"

    const val PRELOADED_EFFECTS_KEY: String = "preloaded_effects"
    /**
     * This is a var, not a const, so it can be changed at runtime, and every read sees the current
     * value.
     */
    var bufferSize: Int = 1024
}
