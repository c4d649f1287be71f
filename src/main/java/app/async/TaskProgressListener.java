/*
 * Adapts the Task progress listener onto ProgressTask, passing each progress value unchanged to
 * its publishProgress.
 */
package app.async;

/**
 * 进度监听器
 */
class TaskProgressListener implements Task.ProgressListener {
    final ProgressTask task;

    TaskProgressListener(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress) {
        task.publishProgress(progress);
    }
}
