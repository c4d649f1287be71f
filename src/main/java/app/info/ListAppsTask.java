/*
 * Fetches the apps listed for a user. It posts user_id to spay/listApps through the shared
 * HttpClient and turns each object in the reply's apps array into a Record.
 */
package app.info;

import app.PayConstants;
import app.async.Callback2;
import app.async.HttpClient;
import app.async.Response;
import app.async.Task;
import app.model.Record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's apps (spay/listApps).
 */
class ListAppsTask extends Task<List<Record>> {
    final AppInfo owner;
    private final String userId;
    private final Callback2<List<Record>> callback;

    ListAppsTask(AppInfo owner, String userId, Callback2<List<Record>> callback) {
        this.owner = owner;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public List<Record> call() throws JSONException {
        // baseUrl is read at call time; while it is still "", the URL "spay/listApps" is malformed
        // and the request fails.
        Response res = HttpClient.getInstance().post(PayConstants.baseUrl + "spay/listApps", new JSONObject().put("user_id", userId), null, null, null);
        // A null return means the callback has already had the error.
        if (res.hasError()) {
            callback.onError("请求服务连接失败，请稍候再试");
            return null;
        }
        List<Record> records = new ArrayList<>();
        // If apps is absent or isn't an array, the result is an empty list, not null.
        JSONArray apps = res.data.optJSONArray("apps");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            records.add(new Record(apps.getJSONObject(i)));
        }
        return records;
    }
}
