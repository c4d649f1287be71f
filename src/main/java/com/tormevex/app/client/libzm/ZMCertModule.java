package com.tormevex.app.client.libzm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import certification.sdk.CertificationListener;
import certification.sdk.ZMCertification;

import java.net.URLEncoder;
import java.util.List;

@ReactModule(name = "ZMCertModule")
public class ZMCertModule extends ReactContextBaseJavaModule implements CertificationListener {
    private static final String TAG = "ZMCertModule";

    private ZMCertification mZMCertification ;

    public ZMCertModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Builds a bare VIEW intent for the scheme and asks PackageManager which activities would
     * resolve it. It returns true when at least one activity does, and false for a null or empty
     * result.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private boolean hasApplication() {
        PackageManager packageManager = getReactApplicationContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * 调用第三方App完成芝麻信用认证
     */
    @ReactMethod
    public void doVerify(String verifyUrl) {
        // Only builds the deep link when some activity can handle it; otherwise the user sees the
        // prompt, and the negative button just closes it.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder sb = new StringBuilder();
            sb.append("alipays://platformapi/startapp?");
            sb.append("appId=20000067&url=");
            // The caller's URL is percent-encoded so that its own '?', '&' and '=' stay inside the
            // single url query parameter. The one-argument encode uses the platform default
            // charset.
            sb.append(URLEncoder.encode(verifyUrl));
            intent.setData(Uri.parse(sb.toString()));
            getCurrentActivity().startActivity(intent);
        } else {
            new AlertDialog.Builder(getCurrentActivity()).setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new PositiveClickListener(this))
                    .setNegativeButton("算了", new CancelClickListener(this))
                    .show();
        }
    }


    @Override
    public void onFinish(boolean success, boolean isPass, int errorCode) {
        // Detaching first means that a later callback from the SDK singleton no longer reaches
        // this module until zmCert registers it again.
        mZMCertification.setListener(null);
        Log.w(TAG, "ZMCertModule onFinish+++ isPassed = " + isPass + ", error = " + errorCode);

        // Only isPass reaches JavaScript; success and errorCode are just logged. A failure to
        // reach the JS emitter is printed rather than thrown back into the SDK callback.
        try {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("certFinish", isPass);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void zmCert(String appId, String authInfo) {
        // The instance comes from getInstance(), so repeated zmCert calls presumably share one
        // object, and each call re-registers this module as its listener.
        mZMCertification = ZMCertification.getInstance();
        mZMCertification.setListener(this);
        mZMCertification.start(getCurrentActivity(), appId, authInfo, null);
    }

}
