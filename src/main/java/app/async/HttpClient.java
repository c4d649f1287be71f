/*
 * Sends one JSON POST per call and turns every outcome into a Response: the status and the parsed
 * body on 200, the status alone on other codes, and a negative code when the call throws.
 * getInstance hands out one shared client made on first use. post keeps nothing in fields, so
 * callers on different threads can share it. A trust callback changes only https connections, and
 * only for that one connection.
 */
package app.async;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

/**
 * Posts JSON to the SDK's server. With a trust callback, https certificates must also pass
 * CertTrustManager's check.
 */
public class HttpClient {
    /**
     * Null until the first getInstance call.
     */
    private static HttpClient instance;

    /** Asks for the stricter certificate check on https. */
    public interface TrustCallback {
    }

    /**
     * Synchronized so that two threads racing on the first call can't each make a client.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public Response post(String url, JSONObject body, TrustCallback trustCallback, Map<String, String> headers, String query) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(query == null ? url : url + "?" + query).openConnection();
            // Plain http ignores trustCallback. Without a callback, https keeps the default socket
            // factory.
            if (connection instanceof HttpsURLConnection && trustCallback != null) {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers and a null random source leave those to the installed provider
                // defaults.
                context.init(null, new TrustManager[]{new CertTrustManager(trustCallback)}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
            }
            // A stalled connect or read raises SocketTimeoutException after 10 s, which comes back
            // as -4.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Caller headers are set after this one, so a Content-Type in headers replaces it.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                // A null body throws here and ends in the generic catch as -1.
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any status other than 200, even 201, returns no data, which hasError treats as an
            // error.
            if (status != HttpURLConnection.HTTP_OK) {
                return new Response(status, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                // A 200 reply that isn't a JSON object throws while parsing and comes back as -1.
                return new Response(status, new JSONObject(buffer.toString("UTF-8")));
            }
        } catch (SocketTimeoutException e) {
            // Catches run most specific first: a timeout gives -4, a refused connection or
            // unresolved host gives -3, and any other failure gives -1.
            return new Response(-4, null);
        } catch (ConnectException | UnknownHostException e) {
            return new Response(-3, null);
        } catch (IOException e) {
            return new Response(-1, null);
        } catch (Exception e) {
            return new Response(-1, null);
        }
    }
}
