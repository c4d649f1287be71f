/*
 * Runs a Task on whatever thread invokes run, relaying its progress reports to the callback and
 * routing the outcome to onSuccess or onError.
 */
package app.async;

/**
 * 任务执行
 */
class TaskRunner<T> implements Runnable {

    private final Task task;
    private final SimpleCallback callback;

    TaskRunner(Task task, SimpleCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Installed before call so that reportProgress inside the task already reaches
        // callback.onProgress.
        task.setProgressListener(new ProgressRelay(this, callback));
        T result = null;

        if (callback != null) {
            //开始执行
            callback.onStart();
        }

        String errorText = "";

        try {
            //执行任务
            result = (T) task.call();
        } catch (Exception e) {
            e.printStackTrace();
            result = (T) e;
        }

        if (callback != null) {
            // An Exception, thrown by the task or returned as its result, goes to onError.
            if (result != null && (result instanceof Exception)) {
                errorText = ((Exception) result).getMessage();
                // getMessage can be null, in which case the text ends in "null". SimpleCallback's
                // default onError then calls onFinish.
                callback.onError("发送错误啦" + errorText);
            } else {
                // A task that returns null also counts as a success, and the callback receives
                // null.
                callback.onSuccess(result);
            }
        }
    }
}
