/*
 * Holds audio capture settings (mode, frame size, channels, sample rate, bits per sample, buffer
 * size and count) on an ACRCloudUniversalEngine subclass; the constructor sets all of them.
 */
package app.audio;

import com.acrcloud.rec.engine.ACRCloudUniversalEngine;

public class AudioConfig extends ACRCloudUniversalEngine {
	/**
	 * The constructor never sets timeOffset, so it stays 0 unless assigned directly.
	 */
	public long timeOffset = 0;
	public int mode = 0;
	public int frameSize = 0;
    public int channels = 1;
    public int sampleRate = 8000;
    public int bitsPerSample = 16;
    public int bufferSize = 16 * 64;
    public int bufferCount = 4;
	
	public AudioConfig(int _mode,int _frameSize,int _channels,int _sampleRate,int _bitsPerSample,int _bufferSize,int _bufferCount) {
		super();
		mode = _mode;
		frameSize = _frameSize;
		channels = _channels;
		sampleRate = _sampleRate;
		bitsPerSample = _bitsPerSample;
		bufferSize = _bufferSize;
		bufferCount = _bufferCount;
	}
}
