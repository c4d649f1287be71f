package com.tormevex.app.client.logging;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * Posts a form off the main thread (FormPostTask): a 2xx answer calls back success with its body; any other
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
        Observable.create(new FormPostTask(client, url, params, callback)).subscribeOn(Schedulers.io()).subscribe();
    }
}
