package app.player;

import app.prefs.ConfigManager;

/**
 * The player's play mode (0 list loop, 1 single repeat), kept in the common preferences under
 * ConfigManager.playMode.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** The current play mode. */
    public int getPlayMode() {
        return (Integer) ConfigManager.getPref(ConfigManager.playMode, 0);
    }

    /** Switches to the other play mode and answers it. */
    public int switchPlayMode() {
        int mode = getPlayMode() == 0 ? 1 : 0;
        ConfigManager.putPref(ConfigManager.playMode, mode);
        return mode;
    }
}
