/*
 * Runs one form POST synchronously when subscribed, reports the outcome through RequestManager's
 * Callback, and then completes the emitter. The body is built from params, and the call executes
 * on the subscribing thread. A success, an HTTP error or an I/O error each lead to one callback.
 */
package com.tormevex.app.client.logging;

import java.io.IOException;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts RequestManager's form and calls back with the answer.
 */
class FormPostTask implements ObservableOnSubscribe<Object> {
    final OkHttpClient client;
    final String url;
    final Map<String, String> params;
    final RequestManager.Callback callback;

    FormPostTask(OkHttpClient client, String url, Map<String, String> params, RequestManager.Callback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with a null value are left out of the form rather than sent as empty fields.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        // execute blocks, which is why RequestManager subscribes this task on the io scheduler;
        // try-with-resources closes the response and its body.
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body().string());
            } else {
                // The status is used both as the code and in the message, so a 404 gives (404,
                // "HTTP 404").
                callback.onFailure(response.code(), "HTTP " + response.code());
            }
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null".
            callback.onFailure(-1, String.valueOf(e.getMessage()));
        }
        // Completes after either outcome; the result goes to the callback, not to the emitter.
        emitter.onComplete();
    }
}
