package com.tormevex.app.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.tormevex.app.client.modules.ConfModule;
import com.tormevex.app.client.rtc.AgoraManager;
import com.tormevex.app.client.trtc.TRTCManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a fresh process would, and plays the JS side: modules by name, promises, events. */
public final class TestApp {

  /** A promise of the JS side: what it was settled with. */
  public static final class Result implements Promise {
    public Object value;
    public String code;
    public boolean settled;

    @Override
    public void resolve(Object value) {
      this.value = value;
      settled = true;
    }

    @Override
    public void reject(String code, String message) {
      this.code = code;
      this.value = message;
      settled = true;
    }

    @Override
    public void reject(String code, Throwable throwable) {
      reject(code, throwable.getMessage());
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
      reject(code, message);
    }

    @Override
    public void reject(Throwable throwable) {
      reject("", throwable.getMessage());
    }
  }

  public static ActivityController<MainActivity> launch(Intent intent) {
    // Statics that a new process starts without: what ConfModule read, and the voice engine.
    reset(ConfModule.class, "mConstants", null);
    reset(ConfModule.class, "isDebug", false);
    reset(AgoraManager.class, "instance", null);
    reset(RtcEngine.class, "instance", null);
    reset(TRTCManager.class, "instance", null);
    reset(TRTCCloud.class, "instance", null);
    reset(V2TIMManager.class, "instance", null);
    reset(MainApplication.class, "buglyInited", false);
    // Work that the app runs on RxJava's io scheduler runs at once, so that a test sees its result.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    // The application reads its configuration again, as its start does.
    ((MainApplication) RuntimeEnvironment.getApplication()).f();
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  /** Sets a field that no API reaches: a static to its start value, or a part to what a failure leaves. */
  public static void reset(Object owner, String name, Object value) {
    try {
      Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      field.set(owner instanceof Class ? null : owner, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  public static ReactContext reactContext() {
    return ((MainApplication) RuntimeEnvironment.getApplication()).getReactGateway().getReactContext();
  }

  public static <T> T module(String name) {
    @SuppressWarnings("unchecked") T module = (T) reactContext().getNativeModule(name);
    return module;
  }

  /** Has the host's view manager of that name create its view, with the props JS sends (key, value pairs). */
  @SuppressWarnings("unchecked")
  public static <T extends View> T view(String managerName, Object... props) {
    ViewManager<T, ?> manager = ((MainApplication) RuntimeEnvironment.getApplication()).getReactGateway().getReactInstanceManager().getViewManager(managerName);
    ReactContext context = reactContext();
    T view = manager.createView(new ThemedReactContext((ReactApplicationContext) context, context.getCurrentActivity()));
    manager.updateProperties(view, JavaOnlyMap.of(props));
    return view;
  }

  /** The names of the events sent to JS so far. */
  public static List<String> events() {
    List<String> names = new ArrayList<>();
    for (ReactContext.JSEvent event : reactContext().getJSEvents()) {
      names.add(event.name);
    }
    return names;
  }

  /** Calls a module's method with a new promise, runs what it posted, and returns the promise. */
  public static Result call(Consumer<Result> method) {
    Result result = new Result();
    method.accept(result);
    idle();
    return result;
  }

  /** Waits, for up to ten seconds, until the promise is settled from another thread. */
  public static Result await(Result result) throws InterruptedException {
    for (int i = 0; i < 100 && !result.settled; i++) {
      Thread.sleep(100);
    }
    return result;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
