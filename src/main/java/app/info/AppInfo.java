/*
 * Lazily created singleton that starts the SDK's requests. Each request method wraps its arguments
 * in a task object and hands it, together with the callback, to TaskExecutor.execute. The
 * ...WithContext methods also store the given Context, which appendBaseParams reads, so base
 * parameters are only appended after one of them has run. Helper methods read the version, label
 * and package name from PackageManager; the version and package-name helpers fall back to -1 or an
 * empty string when the lookup fails.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.async.Callback2;
import app.async.TaskExecutor;
import app.model.OrderParams;
import app.model.OrderResult;
import app.model.Record;

import java.net.URLEncoder;
import java.util.List;

public class AppInfo {
    final static String TAG = "g.y.a.d.o";

    String cachedText;

    /**
     * Shared across calls and replaced by each ...WithContext call. It stays null until the first
     * such call, so appendBaseParams adds nothing before then.
     */
    private Context context;

    private static AppInfo instance;

    /**
     * Created on the first call and reused by every later call.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    public void submit(OrderParams params, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new SubmitRequestTask(this, params, callback), callback);
    }

    public void upload(OrderParams params, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new UploadRequestTask(this, params, callback), callback);
    }

    public void query(OrderParams params, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new QueryRequestTask(this, params, callback), callback);
    }

    private String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        // A null device id becomes "", so the deviceId parameter is sent empty rather than as the
        // text "null".
        return deviceId == null ? "" : deviceId;
    }

    public void sendWithParams(String userId, final String phone, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new LoginTask(this, phone, userId, callback), callback);
    }

    /**
     * 获取版本号
     * 对应build.gradle中的versionCode
     */
    public int getVersionCode(Context context) {
        // Stays -1 if the package lookup throws NameNotFoundException.
        int versionCode = -1;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("hehui", e.getMessage());
        }
        return versionCode;
    }

    /**
     * 获取版本号
     * 对应build.gradle中的versionName
     */
    public String getVersionName(Context context) {
        // Stays "" if the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            //获取软件版本名称，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("hehui", e.getMessage());
        }
        return versionName;
    }

    public void listApps(String userId, Callback2<List<Record>> callback) {
        TaskExecutor.execute(new ListAppsTask(this, userId, callback), callback);
    }

    public void fetchInfo(String text, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new RedPackTask(this, text, callback), callback);
    }

    public void submitWithContext(OrderParams params, Context context, String appName, Callback2<OrderResult> callback) {
        // The context is stored before the task is handed over, so it is already set if the task
        // appends base parameters while running.
        this.context = context;
        TaskExecutor.execute(new SubmitWithContextTask(this, params, appName, callback), callback);
    }

    public void uploadWithContext(OrderParams params, Context context, String userId, Callback2<OrderResult> callback) {
        this.context = context;
        TaskExecutor.execute(new UploadWithContextTask(this, params, userId, callback), callback);
    }

    /**
     * 追加公共请求参数
     */
    void appendBaseParams(final StringBuffer sb) {
        // Returns with the buffer unchanged when it is null or no context has been stored yet.
        // Every appended pair starts with "&", so sb is expected to already hold at least one
        // parameter.
        if (sb == null || context == null) {
            return;
        }
        try {
            sb.append("&packageSign=" + URLEncoder.encode(getPackageSign(context), "utf-8"));
            // Spaces are stripped before encoding, so "My App" is sent as "MyApp".
            sb.append("&appName=" + URLEncoder.encode(getAppName(context).replaceAll(" ", ""), "utf-8"));
            // osVersion, phoneType and deviceId are appended without URL encoding. phoneType only
            // has its spaces removed, e.g. a MODEL of "Pixel 7" is sent as "Pixel7".
            sb.append("&osVersion=" + android.os.Build.VERSION.RELEASE);
            sb.append("&phoneType=" + android.os.Build.MODEL.replaceAll(" ", ""));
            sb.append("&deviceId=" + getDeviceId(context));
            sb.append("&SDK_Version=v5.1.0");
        } catch (Exception e) {
            Log.e("hehui", "setBaseParams error " + e);
            e.printStackTrace();
        }
    }

    public String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = context.getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(ai);
    }

    public void queryWithContext(OrderParams params, Context context, String userId, Callback2<OrderResult> callback) {
        this.context = context;
        TaskExecutor.execute(new CreateOrderTask(this, params, userId, callback), callback);
    }

    public void lookup(OrderParams params, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new QueryTask(this, params, callback), callback);
    }

    /**
     * Returns the package name reported by PackageInfo, or "" if the lookup fails.
     * appendBaseParams sends this value as packageSign.
     */
    public String getPackageSign(Context context) {
        String packageName = "";
        try {
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("hehui", e.getMessage());
        }
        return packageName;
    }

    public void submitWithToken(OrderParams params, String appName, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new SubmitWithTokenTask(this, params, appName, callback), callback);
    }

    public void sendWithContext(OrderParams params, Context context, String overName, Callback2<OrderResult> callback) {
        this.context = context;
        TaskExecutor.execute(new SendWithContextTask(this, params, overName, callback), callback);
    }

    public void sendRequest(OrderParams params, Callback2<OrderResult> callback) {
        TaskExecutor.execute(new PingTask(this, params, callback), callback);
    }
}
