package com.tormevex.app.client.logging;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form off the main thread: a 2xx answer calls back success with its body; any other
 * answer calls back failure with the HTTP status, and no answer with -1.
 */
public class RequestManager {
    private static RequestManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void onFailure(int errcode, String errmsg);

        void onSuccess(String result);
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void request(final String url, final Map<String, String> params, final Callback callback) {
        Observable.create(emitter -> {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body().string());
                } else {
                    callback.onFailure(response.code(), "HTTP " + response.code());
                }
            } catch (IOException e) {
                callback.onFailure(-1, String.valueOf(e.getMessage()));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
