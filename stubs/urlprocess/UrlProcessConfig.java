/* Stand-in for ByteDance TTNet's URL processing settings (ttnet, not served): whether the manager builds URLs. */
package urlprocess;

public class UrlProcessConfig {
    private final boolean enabled;

    public UrlProcessConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
