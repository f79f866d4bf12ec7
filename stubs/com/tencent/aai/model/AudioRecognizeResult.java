// Stand-in for Tencent AAI's AudioRecognizeResult: one result, as the service's JSON.
package com.tencent.aai.model;

public class AudioRecognizeResult {

    private final String resultJson;

    public AudioRecognizeResult(String resultJson) {
        this.resultJson = resultJson;
    }

    public String getResultJson() {
        return resultJson;
    }
}
