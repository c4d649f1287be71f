/*
 * Provides blocking HTTP GET and form-encoded POST over HttpURLConnection, plus async variants
 * that run the same call on a new thread. Both encode the parameter map with encodeParams, send
 * the request and read a 200 body line by line. They report through the optional HttpCallback:
 * onSuccess with the body on 200, onFailure on any other status or exception. They also return the
 * body, with different results on failure: get returns null, post returns an empty string.
 */
package com.talvinix.vvpay.a;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * Applied to both the connect and the read phase, so a stalled server fails a call after about
     * 5 s in either phase.
     */
    private static final int TIMEOUT_MS = 5000;

    /**
     * Interface defining the callback for client requests.
     */
    public interface HttpCallback {
        /**
         * Called when a request is completed successfully and a response is received.
         *
         * @param body The body of the response.
         */
        void onSuccess(String body);

        /**
         * Called when an error during a client request occurs.
         */
        void onFailure();
    }

    /**
     * 执行一次HTTP Get请求
     */
    public static String get(String url, Map<String, String> params, HttpCallback callback) {
        // Stays null unless a 200 body is read, so a synchronous caller can tell failure by null.
        String result = null;
        HttpURLConnection connection = null;
        InputStreamReader isr = null;
        try {
            final String encodeParam = null == params ? null : encodeParams(params, "UTF-8");
            String fullUrl = url;
            if (null != params) {
                fullUrl = url + "?" + encodeParam;
            }
            DebugLog.error("the fullUrl is " + fullUrl);
            URL urlToRequest = new URL(fullUrl);
            connection = (HttpURLConnection) urlToRequest.openConnection();
            // Timeouts must be set before getResponseCode, which is what opens the connection and
            // sends the request.
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);
            System.out.println("http code: " + connection.getResponseCode());
            // HttpURLConnection caches the status after the first getResponseCode call, so the
            // repeated calls here and in the log line do not resend the request.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                isr = new InputStreamReader(connection.getInputStream());

                BufferedReader reader = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();

                String readline;

                // readLine drops line terminators, so a body of "a\nb" comes back as "ab"; the
                // reader uses the platform default charset.
                while (null != (readline = reader.readLine())) {
                    sb.append(readline);
                }
                result = sb.toString();
                if (null != callback) {
                    // onSuccess runs inside the try, so if it throws, the catch below then calls
                    // onFailure on the same callback.
                    callback.onSuccess(result);
                }
            } else {
                LogUtil.error("get connection failed. code:" + connection.getResponseCode() + ";url:" + fullUrl);
                if (null != callback) {
                    callback.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailure();
            }
        } finally {
            // Disconnect and close run on every path, including early failures where either is
            // still null.
            if (connection != null) {
                connection.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 执行一次异步HTTP Get请求
     */
    public static void getAsync(String url, Map<String, String> params, HttpCallback callback) {
        // Starts a new thread per call with no pooling; the result reaches the caller only through
        // the callback.
        new HttpGetThread(url, params, callback).start();
    }

    /**
     * 执行一次HTTP POST请求
     */
    public static String post(String url, Map<String, String> params, HttpCallback callback) {
        // Starts empty rather than null, so a failed POST returns "".
        String result = new String();
        HttpURLConnection connection = null;
        InputStreamReader inputStreamReader = null;
        try {
            // Null params send an empty body.
            String encodeParam = null == params ? "" : encodeParams(params, "UTF-8");
            DebugLog.info("url: " + url + encodeParam);
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setDoInput(true);
            // setDoOutput must be set before getOutputStream can be used to write the form body.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");
            // 获取URLConnection对象对应的输出流
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // 发送请求参数
            out.writeBytes(encodeParam);
            // flush输出流的缓冲
            out.flush();
            //关闭数据流
            out.close();

            // The body was written with writeBytes, which keeps only the low byte of each char;
            // that is enough because URLEncoder output is ASCII. The stream is flushed and closed
            // before getResponseCode reads the reply.
            LogUtil.info("http state code : " + connection.getResponseCode());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStreamReader = new InputStreamReader(connection.getInputStream());
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuffer sb = new StringBuffer();
                String readline;
                while (null != (readline = reader.readLine())) {
                    sb.append(readline);
                }
                result = sb.toString();
                DebugLog.info("result: " + result);
                if (null != callback) {
                    // As in get, an exception thrown from onSuccess is caught below and followed
                    // by onFailure.
                    callback.onSuccess(result);
                }
            } else {
                LogUtil.error("post connection failed. code:" + connection.getResponseCode() + ";url:" + url);
                if (null != callback) {
                    callback.onFailure();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailure();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;

    }

    /**
     * 执行一次异步HTTP Post请求
     */
    public static void postAsync(String url, Map<String, String> params, HttpCallback callback) {
        // Same threading as getAsync: one new thread per call, with the callback run on that
        // thread.
        new HttpPostThread(url, params, callback).start();
    }

    /**
     * Helper method for converting parameter Map to encoded Http parameters.
     *
     * @param params   Map of String keys and values represented the parameters to be encoded.
     * @param encoding The encoding used when got bytes of keys and values.
     * @return The encoded params.
     * @throws UnsupportedEncodingException Thrown when {@code encoding} is not supported.
     */
    private static String encodeParams(Map<String, String> params, String encoding)
            throws UnsupportedEncodingException {
        // Entries with a null or empty key or value are dropped, and the rest are joined in the
        // map's iteration order; with UTF-8, {"a":"1 2","b":""} gives "a=1+2".
        StringBuilder encodedParams = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            String encodedKey = URLEncoder.encode(key, encoding);
            String encodedValue = URLEncoder.encode(value, encoding);
            // The separator goes only between pairs, so the result never starts or ends with "&".
            if (encodedParams.length() > 0) {
                encodedParams.append(PARAM_SEPARATOR);
            }
            encodedParams.append(encodedKey);
            encodedParams.append(KEY_VALUE_SEPARATOR);
            encodedParams.append(encodedValue);
        }
        return encodedParams.toString();
    }
}
