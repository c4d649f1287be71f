package com.tormevex.app.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.tormevex.app.client.modules.ConfModule;

import java.lang.reflect.Field;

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
    // ConfModule keeps what it read in statics, which a new process starts without: clear them, and let
    // the application read its configuration again as its start does.
    try {
      for (String name : new String[]{"mConstants", "isDebug"}) {
        Field field = ConfModule.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, name.equals("isDebug") ? (Object) false : null);
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    ((MainApplication) RuntimeEnvironment.getApplication()).f();
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  public static ReactContext reactContext() {
    return ((MainApplication) RuntimeEnvironment.getApplication()).getReactGateway().getReactContext();
  }

  public static <T> T module(String name) {
    @SuppressWarnings("unchecked") T module = (T) reactContext().getNativeModule(name);
    return module;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
