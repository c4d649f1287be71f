package app.async;

import android.os.AsyncTask;

/**
 * An AsyncTask whose progress a Task can report (TaskProgressListener).
 */
abstract class ProgressTask<Params, Result> extends AsyncTask<Params, Integer, Result> {
    void publishProgress(int progress) {
        publishProgress(new Integer[]{progress});
    }
}
