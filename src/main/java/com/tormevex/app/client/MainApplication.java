/*
 * Configures the process-wide application: it registers share platforms when the class loads,
 * supplies the React packages and the React Native host, and sets up logging, Umeng analytics,
 * offline push and, when requested, Bugly crash reporting. onCreate first initializes AppLog and
 * AppLifecycle, then either runs the full start-up or calls g(), depending on
 * AppLifecycle.shouldInitApp(). The static appContext, buglyInited and isEmulator fields are
 * shared across the process, and getFullVersion produces the version string that initBugly
 * reports.
 */
package com.tormevex.app.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.bolan9999.w;
import com.cmcewen.blurview.BlurViewPackage;
import com.facebook.react.ReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.imagepicker.ImagePickerPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativenavigation.react.K;
import com.rnfs.RNFSPackage;
import com.tormevex.app.client.update.BundleManager;
import com.tormevex.app.client.helper.ChannelUtil;
import com.tormevex.app.client.helper.GameUtilPackage;
import com.tormevex.app.client.helper.GraphicsUtilsPackage;
import com.tormevex.app.client.helper.HelperPackage;
import com.tormevex.app.client.helper.SoftKeyboardUtilPackage;
import com.tormevex.app.client.im.IMPackage;
import com.tormevex.app.client.im.push.OfflinePushRegistrar;
import com.tormevex.app.client.libcardview.CardViewPackage;
import com.tormevex.app.client.libgiftcount.react.GiftCountPackage;
import com.tormevex.app.client.libsqflowlayout.SQFlowLayoutPackage;
import com.tormevex.app.client.libtenx5.TenX5Package;
import com.tormevex.app.client.libzm.ZMCertPackage;
import com.tormevex.app.client.listview.SQListViewPackage;
import com.tormevex.app.client.logging.AppLifecycle;
import com.tormevex.app.client.logging.AppLog;
import com.tormevex.app.client.logging.ChannelChecker;
import com.tormevex.app.client.logging.FileUtils;
import com.tormevex.app.client.mediaplayer.MediaPlayerPackage;
import com.tormevex.app.client.modules.AnalyticsPackage;
import com.tormevex.app.client.modules.AndroidPermissionUtilsPackage;
import com.tormevex.app.client.modules.AndroidUtilsPackage;
import com.tormevex.app.client.modules.AppServicesPackage;
import com.tormevex.app.client.modules.AudioManagerPackage;
import com.tormevex.app.client.modules.CommonModulesPackage;
import com.tormevex.app.client.modules.ConfModule;
import com.tormevex.app.client.modules.CoreModulesPackage;
import com.tormevex.app.client.modules.CrashPackage;
import com.tormevex.app.client.modules.ExtraModulesPackage;
import com.tormevex.app.client.modules.FeatureModulesPackage;
import com.tormevex.app.client.modules.FlashPackage;
import com.tormevex.app.client.modules.ILVBModulePackage;
import com.tormevex.app.client.modules.LBSPackage;
import com.tormevex.app.client.modules.LocalMusicPackage;
import com.tormevex.app.client.modules.LoganPackage;
import com.tormevex.app.client.modules.MediaRecorderPackage;
import com.tormevex.app.client.modules.NativeUtilsPackage;
import com.tormevex.app.client.modules.PlatformModulesPackage;
import com.tormevex.app.client.modules.SchemeDataModulePackage;
import com.tormevex.app.client.modules.ShakeModulePackage;
import com.tormevex.app.client.modules.ShanYanPackage;
import com.tormevex.app.client.modules.SupportModulesPackage;
import com.tormevex.app.client.modules.SystemModulesPackage;
import com.tormevex.app.client.modules.TCHeartPackage;
import com.tormevex.app.client.modules.TCViewPackage;
import com.tormevex.app.client.modules.UmengSharePackage;
import com.tormevex.app.client.trtc.TRTCPackage;
import com.tormevex.app.client.view.CustomViewPackage;
import com.tormevex.app.libhttpdns.HttpDnsPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends g.w.d_2 {

  /**
   * Set only in onCreate's full start-up branch, and held weakly so the static field does not keep
   * the context alive.
   */
  private static WeakReference<Context> appContext;
  public static Context getAppContext() {
    return appContext.get();
  }
  /**
   * Guards initBugly so that a second call returns early. It becomes true only after
   * initCrashReport and putUserData have returned, so a call that throws before then leaves it
   * false.
   */
  private static boolean buglyInited = false;
  /**
   * False until initBugly runs, then holds the result of ChannelChecker.isEmulator for this
   * device.
   */
  public static boolean isEmulator = false;

  static {
    // Runs once when the class is loaded, before any instance method, and registers the WeChat and
    // QQ Zone share credentials with Umeng's PlatformConfig.
    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
  }

  private static final String logTag = "ReactNativeJS";

  @Override
  public List<ReactPackage> a() {
    // Returns the React packages in a fixed order. The list holds 58 entries, so the initial
    // capacity of 64 avoids any resize.
    List<ReactPackage> list = new ArrayList<>(64);

    list.add(new CoreModulesPackage());
    list.add(new AsyncStoragePackage());
    list.add(new NetInfoPackage());
    list.add(new RNDeviceInfo());
    list.add(new RNCameraPackage());
    list.add(new RNFSPackage());
    list.add(new CommonModulesPackage());
    list.add(new MediaRecorderPackage());
    list.add(new HelperPackage());
    list.add(new ILVBModulePackage());
    list.add(new SoftKeyboardUtilPackage());
    list.add(new UmengSharePackage());
    list.add(new RNFetchBlobPackage());
    list.add(new ImagePickerPackage());
    list.add(new IMPackage());
    list.add(new PickerPackage());
    list.add(new TCHeartPackage());
    list.add(new TRTCPackage());
    list.add(new LBSPackage());
    list.add(new NativeUtilsPackage());
    list.add(new ShakeModulePackage());
    list.add(new AndroidUtilsPackage());
    list.add(new com.zyu.e_2());
    list.add(new LinearGradientPackage());
    list.add(new SystemModulesPackage());
    list.add(new AnalyticsPackage());
    list.add(new ZMCertPackage());
    list.add(new g.e.a.d_2());
    list.add(new SchemeDataModulePackage());
    list.add(new FlashPackage());
    list.add(new fr.greweb.reactnativeviewshot.RNViewShotPackage());
    list.add(new OrientationPackage());
    list.add(new AndroidPermissionUtilsPackage());
    list.add(new AppServicesPackage());
    list.add(new GameUtilPackage());
    list.add(new GraphicsUtilsPackage());
    list.add(new LocalMusicPackage());
    list.add(new SupportModulesPackage());
    list.add(new ShanYanPackage());
    list.add(new FeatureModulesPackage());
    list.add(new AudioManagerPackage());
    list.add(new BlurViewPackage());
    list.add(new CrashPackage());
    list.add(new TCViewPackage());
    list.add(new CardViewPackage());
    list.add(new w());
    list.add(new RNGestureHandlerPackage());
    list.add(new RNCWebViewPackage());
    list.add(new ExtraModulesPackage());
    list.add(new SQFlowLayoutPackage());
    list.add(new LoganPackage());
    list.add(new TenX5Package());
    list.add(new GiftCountPackage());
    list.add(new SQListViewPackage());
    list.add(new CustomViewPackage());
    list.add(new HttpDnsPackage());
    list.add(new MediaPlayerPackage());
    list.add(new PlatformModulesPackage());

    return list;
  }

  @Override
  protected void attachBaseContext(final Context base) {
    // The lifecycle hook runs before the base context is attached. MultiDex.install comes after
    // super.attachBaseContext because it needs that base context to load the secondary dex files.
    AppLifecycle.onAttachBaseContext();
    super.attachBaseContext(base);
    androidx.multidex.MultiDex.install(this);
  }

  @Override
  public boolean f() {
    // 自己控制开发环境与生产环境的开启关闭
    return ConfModule.isDebug(MainApplication.this);
  }

  @Override
  protected K b() {
    Log.i(logTag, "创建RN网关");
    // A new MainReactNativeHost is made on each call and handed to the K constructor along with
    // the current value of f().
    MainReactNativeHost host = new MainReactNativeHost(this);
    return new K(this, f(), host);
  }

  /**
   * Builds a label of the form name(code). When BundleManager reports a bundle version, it
   * replaces the last dotted part of the installed versionName: versionName 1.30.0, bundle 7 and
   * code 10248 give 1.30.7(10248). With no bundle version the result is 1.30.0(10248).
   */
  public String getFullVersion() {
    String version = "";
    int code = 0;
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      version = pInfo.versionName;
      code = pInfo.versionCode;
      String bundleVersion = BundleManager.getLatestVersion(MainApplication.this);
      if (bundleVersion != null) {
        // For a versionName with no dot, lastIndexOf returns -1 and substring throws. The catch
        // then leaves version as the plain versionName, and code has already been read.
        version = version.substring(0, version.lastIndexOf("."));
        version += "." + bundleVersion;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    String res = version + "(" + code + ")";
    Log.i(logTag + " fullVer", res);
    return res;
  }

  private void initIm() {
    OfflinePushRegistrar.registerPush(MainApplication.this);
  }

  private void initUmeng() {
    String channel = ChannelUtil.getChannelInfo(MainApplication.this);
    // An empty channel is reported to Umeng as none_channel; any other channel string is passed
    // unchanged.
    UMConfigure.preInit(MainApplication.this, "YOUR_UMENG_APP_KEY", channel.length() == 0? "none_channel": channel);
  }

  public void initBugly() {
    if (buglyInited) {
      return;
    }
    // The emulator check runs before the strategy is built so that its result can be appended to
    // the reported version.
    isEmulator = ChannelChecker.isEmulator(getApplicationContext());

    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());

    //设置渠道
    strategy.setAppChannel(ChannelUtil.getChannelInfo(getApplicationContext()));

    try {
      // The reported version is getFullVersion plus an emu suffix on emulators, for example
      // 1.30.0(10248)emu. If this block throws, the remaining setters are skipped but
      // initCrashReport still runs.
      String fullVersion = MainApplication.this.getFullVersion();
      //设置包名
      strategy.setAppPackageName(MainApplication.this.getPackageName());
      //重新设置版本+bundle号
      strategy.setAppVersion(fullVersion + (isEmulator ? "emu" : ""));
    } catch (Exception e) {
      e.printStackTrace();
      Log.i(logTag + " initBugly", e.toString());
    }
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    // Attaches the device id from ChannelUtil to crash reports as user data under the key
    // DeviceId.
    CrashReport.putUserData(getApplicationContext(), "DeviceId", ChannelUtil.getDeviceId(getApplicationContext()));
    buglyInited = true;
  }

  @Override
  public void onCreate() {
    // AppLog and AppLifecycle are initialized at every process start, before the code decides
    // whether the full start-up runs.
    AppLog.init(this);
    AppLifecycle.init(this);
    if (AppLifecycle.shouldInitApp()) {
      FileUtils.init(this);
      // super.onCreate runs only in this branch, after FileUtils is ready. Umeng pre-init and push
      // registration follow once appContext is set.
      super.onCreate();
      appContext = new WeakReference<Context>(getApplicationContext());
      initUmeng();
      initIm();
    } else {
      g();
    }
  }

  @Override
  public void onTerminate() {
    // Each memory and termination callback notifies AppLifecycle before passing control to the
    // superclass.
    AppLifecycle.onTerminate();
    super.onTerminate();
  }

  @Override
  public void onLowMemory() {
    AppLifecycle.onLowMemory();
    super.onLowMemory();
  }

  @Override
  public void onTrimMemory(final int level) {
    AppLifecycle.onTrimMemory(level);
    super.onTrimMemory(level);
  }
}
