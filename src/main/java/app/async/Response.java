package app.async;

import org.json.JSONObject;

/**
 * The server's answer: the HTTP status (or -1 no network, -3 no connection, -4 timed out) and
 * the JSON body.
 */
public class Response {
    public final int statusCode;
    public final JSONObject data;

    Response(int statusCode, JSONObject data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public boolean hasError() {
        return statusCode != 200 || data == null;
    }
}
