/*
 * Completion callback for LoganUploadTask that resolves the task's promise with the integer code
 * it receives; the byte array is ignored.
 */
package com.tormevex.app.client.modules;

class LoganUploadCallback implements com.dianping.logan.p {
    final LoganUploadTask task;

    LoganUploadCallback(LoganUploadTask uploadTask) {
        task = uploadTask;
    }

    @Override
    public void a(int code, byte[] data) {
        task.promise.resolve(Integer.valueOf(code));
    }
}
