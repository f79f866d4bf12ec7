// Stand-in for Alibaba Cloud OSS's PutObjectResult: the answer to a finished upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
