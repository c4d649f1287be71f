package app.async;

/**
 * 有进度回调的
 * 调用SUCCESS时，会调用FINISH
 * 调用ERROR时，会调用FINISH
 */
public class SimpleCallback<T> {

    /**
     * Building the callback already calls onStart, before any task runs.
     */
    public SimpleCallback() {
        onStart();
    }

    /**
     * 开始执行时回调
     */
    public void onStart() {
    }

    /**
     * 结束时的回调(不管成功与否)
     */
    public void onFinish() {
    }

    /**
     * 任务执行成功回调
     *
     * @param result the result of the operation computation.
     */
    public void onSuccess(T result) {
        // Subclasses overriding onSuccess or onError must call super, or onFinish never fires.
        onFinish();
    }

    /**
     * 任务执行错误回调
     *
     * @param reason 错误信息
     */
    public void onError(Object reason) {
        onFinish();
    }

    /**
     * 当前正在进行回调
     */
    public void onProgress(int percentageDone) {
    }

}
