/*
 * Streams a PCM file through a LAME encoder one buffer at a time and writes each encoded chunk at
 * once. It reports success or failure exactly once, on the calling thread, after the encoder is
 * closed.
 */
package com.tormevex.app.client.audio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * Encodes a raw 16-bit little-endian PCM file as MP3.
 */
public class Mp3Converter {

    public static void convert(String pcmPath, String mp3Path, int sampleRate, int channels, ConvertCallback callback) {
        // signed=true and bigEndian=false match 16-bit little-endian samples. The raw file has no
        // header, so sampleRate and channels must describe it.
        LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, channels, true, false),
                LameEncoder.BITRATE_AUTO, LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
        boolean ok;
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(mp3Path)) {
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            for (int read; (read = in.read(pcm)) > 0; ) {
                // encodeBuffer returns how many MP3 bytes it produced, which can be 0 while LAME
                // is still buffering.
                out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
            }
            // Flushes the frames LAME still holds; without it, the end of the audio would be cut.
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        } finally {
            encoder.close();
        }
        callback.onConvertFinished(ok);
    }
}
