/*
 * Holds one lookup's status, addresses, timeout in milliseconds and maximum age in seconds.
 */
package net.zalrorix;

import java.util.List;

public class LookupResult {
    public int status;
    public List<String> addresses;
    public int timeoutMs;
    public int maxAgeSec;

    public LookupResult(int status, int timeoutMs, int maxAgeSec, List<String> addresses) {
        this.status = status;
        this.timeoutMs = timeoutMs;
        this.maxAgeSec = maxAgeSec;
        this.addresses = addresses;
    }
}
