/*
 * A unit of work run by a TaskRunner, which installs a progress listener before invoking call.
 * reportProgress forwards to that listener, and reports made while none is set are dropped.
 */
package app.async;

/**
 * 异步任务的抽象
 */
public abstract class Task<T> {
    private ProgressListener progressListener;

    /**
     * 无参数，返回一个范型<T>
     */
    public abstract T call() throws Exception;

    public void reportProgress(int progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    /**
     * 设置进度监听器
     *
     * @param progressListener 进度监听器
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        /**
         * 进度通知
         *
         * @param progress 进度
         */
        void onProgress(int progress);
    }
}
