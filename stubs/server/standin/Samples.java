// Audio samples for the stand-in recognition service, used by tests and the start command.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Samples {
    public static final int RATE = 8000;

    private Samples() {}

    /** Mono 8000 Hz 16-bit sine at about half of full scale; hz 0 gives silence. */
    public static short[] tonePcm16(double hz, int millis) {
        short[] s = new short[RATE * millis / 1000];
        for (int i = 0; i < s.length; i++) s[i] = (short) Math.round(16000 * Math.sin(2 * Math.PI * hz * i / RATE));
        return s;
    }

    /** tonePcm16 as little-endian bytes. */
    public static byte[] tonePcm(double hz, int millis) {
        short[] s = tonePcm16(hz, millis);
        ByteBuffer b = ByteBuffer.allocate(s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(s);
        return b.array();
    }

    /** The PCM (mono 8000 Hz 16-bit little-endian) behind a 44-byte RIFF header. */
    public static byte[] wav(byte[] pcm) {
        return ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length).put(pcm).array();
    }
}
