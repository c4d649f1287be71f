/*
 * Process-wide singleton around one MediaRecorder that records microphone audio as AAC in an ADTS
 * stream to a given path. startRecording releases any active recorder, sets up a new one and notes
 * the start time. stopRecording stops it and returns the elapsed whole seconds. The fields are
 * plain and unsynchronized.
 */
package com.tormevex.app.client.modules;

import android.media.MediaRecorder;
import android.util.Log;

public class RecorderUtil {

    private static final String TAG = "RecorderUtil";
    private static RecorderUtil INSTANCE = new RecorderUtil();

    private String outputPath = null;
    private MediaRecorder recorder = null;
    private long startTime;
    private long duration;
    private boolean recording;

    private RecorderUtil() {

    }

    public static RecorderUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true once recording has started. Any setup failure returns false and leaves recorder
     * null and recording false. An active recording is released without stop() before the new one
     * starts.
     */
    public Boolean startRecording(String path) {
        // Stored before the try, so the path stays set even when setup fails; a later
        // stopRecording then passes the path check and returns -1 on the null recorder.
        this.outputPath = path;
        if (this.recording) {
            this.recorder.release();
            this.recorder =null;
        }
        try {
            this.recorder = new MediaRecorder();
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.recorder.setOutputFile(this.outputPath);
            this.recorder.prepare();
            this.recorder.start();
            this.startTime = System.currentTimeMillis();
            this.recording = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            this.recorder.release();
            this.recorder =null;
            this.recording = false;
            return false;
        }
    }

    /**
     * Returns -1 when no path or recorder is present. The duration is truncated to whole seconds,
     * for example a start at 10000 ms and a stop at 13750 ms give 3750 / 1000 = 3.
     */
    public int stopRecording() {
        if (this.outputPath == null) {
            return -1;
        }
        if (this.recorder == null) {
            return -1;
        }
        this.duration = System.currentTimeMillis() - this.startTime;
        try {
            this.recorder.stop();
            this.recorder.release();
            this.recorder =null;
            this.recording = false;
            this.outputPath = null;
            return (int)(this.duration / 1000);
        } catch (Exception e) {
            Log.e(RecorderUtil.TAG, "release() failed");
            return -1;
        }
    }

    /**
     * Null after a successful stopRecording.
     */
    public String getOutputPath() {
        return this.outputPath;
    }

}
