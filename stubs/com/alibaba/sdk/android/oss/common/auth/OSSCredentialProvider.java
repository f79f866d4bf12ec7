// Stand-in for Alibaba Cloud OSS's OSSCredentialProvider: where the client's credentials come from.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
