// Stand-in for the recognizer SDK, written from the app's calls.
package com.acrcloud.rec;

import android.content.Context;
import android.media.MediaRecorder;

import c.a.a.c_2;

public class ACRCloudConfig implements Cloneable {
    public enum RecorderType { DEFAULT, RECORDER_USER, USER }

    public interface DeviceInfo {
        String a();
        String b();
        String c();
        String d();
    }

    public static class RecorderConfig {
        public int a = 1;
        public int c = MediaRecorder.AudioSource.MIC;
        public boolean f = false;
        public int i = 0;
    }

    public String a;
    public String b;
    public String c;
    public c_2 d;
    public DeviceInfo e;
    public String g;
    public String h;
    public String i;
    public RecorderType k = RecorderType.DEFAULT;
    public RecorderConfig l = new RecorderConfig();
    public Context o;
    public int u;
    public Object z;
    public String B;
    public String C;
    public boolean F;

    @Override
    public ACRCloudConfig clone() {
        try {
            return (ACRCloudConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
