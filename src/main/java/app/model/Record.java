package app.model;

import org.json.JSONObject;

/**
 * One of a user's apps, as the server lists them.
 */
public class Record {
    private final String appId;
    private final String appName;

    public Record(JSONObject json) {
        appId = json.optString("appId");
        appName = json.optString("appName");
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }
}
