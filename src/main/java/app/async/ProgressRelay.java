/*
 * Forwards each progress value reported by a running task to its SimpleCallback; with a null
 * callback every report is dropped.
 */
package app.async;

class ProgressRelay implements Task.ProgressListener {

    final TaskRunner runner;
    private final SimpleCallback callback;

    ProgressRelay(TaskRunner runner, SimpleCallback callback) {
        this.runner = runner;
        this.callback = callback;
    }

    @Override
    public void onProgress(int percentDone) {
        if (callback != null) {
            callback.onProgress(percentDone);
        }
    }

}
