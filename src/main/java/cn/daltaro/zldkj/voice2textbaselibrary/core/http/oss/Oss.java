/*
 * Builds the client configuration and the STS credential provider that the upload job passes to
 * the OSS client: 60-second connection and socket timeouts, at most 20 concurrent requests and 2
 * retries on error.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public class Oss {

    public static ClientConfiguration getClientConfiguration() {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // connection timeout
        conf.setSocketTimeout(60 * 1000); // socket timeout
        conf.setMaxConcurrentRequest(20); // max concurrent requests
        conf.setMaxErrorRetry(2); // max retries on error

        return conf;

    }


    /**
     * Wraps a temporary key pair and its security token; each call builds a new provider.
     */
    public static OSSCredentialProvider getOSSCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        return new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
    }
}
