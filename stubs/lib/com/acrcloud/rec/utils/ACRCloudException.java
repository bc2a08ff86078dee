// Stand-in for the recognizer SDK, written from the app's calls.
package com.acrcloud.rec.utils;

public class ACRCloudException extends Exception {
    public final int code;

    public ACRCloudException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
