/*
 * A single host lookup, identified by a random UUID. start hands the host, port and id to a
 * registry obtained from the application context, and the answer arrives separately through
 * setResult and signalDone. signalDone opens the one-shot latch that await blocks on, so the
 * result must be set before it is called for the waiter to see it.
 */
package net.zalrorix;

import com.bytedance.ttnet.TTNetInit;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kc.TtNetRegistry;

public class LookupTask {
    public String host;
    public int port;
    public String requestId;
    public CountDownLatch doneLatch;
    public LookupResult result;

    public LookupTask(String host, int port) {
        this.host = host;
        this.port = port;
        this.requestId = UUID.randomUUID().toString();
        this.doneLatch = new CountDownLatch(1);
    }

    public void await() throws InterruptedException {
        this.doneLatch.await();
    }

    public void start() throws Exception {
        TtNetRegistry.of(TTNetInit.getTTNetDepend().getContext()).startLookup(this.host, this.port, this.requestId);
    }

    public String getHost() {
        return this.host;
    }

    public LookupResult getResult() {
        return this.result;
    }

    public void signalDone() {
        this.doneLatch.countDown();
    }

    public int getPort() {
        return this.port;
    }

    public void setResult(LookupResult result) {
        this.result = result;
    }

    public String getRequestId() {
        return this.requestId;
    }
}
