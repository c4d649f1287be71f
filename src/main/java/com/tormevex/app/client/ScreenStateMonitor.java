/*
 * Reports screen-on, screen-off and unlock broadcasts to a single listener. getInstance lazily
 * creates one monitor bound to the application context. The receiver is registered from
 * setListener, after the listener field has been assigned.
 */
package com.tormevex.app.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ScreenStateMonitor {
    private Context context;
    private ScreenReceiver receiver;
    private ScreenStateListener listener;
    private static ScreenStateMonitor instance;

    private ScreenStateMonitor(Context context){
        // Keeps the application context so the singleton does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        receiver = new ScreenReceiver();
    }

    public static ScreenStateMonitor getInstance(Context context){
        if(instance == null){
            instance = new ScreenStateMonitor(context);
        }
        return instance;
    }

    public void setListener(ScreenStateListener l){
        // Once a listener is stored, later calls neither replace it nor register the receiver
        // again.
        if(this.listener == null){
            this.listener = l;
            registerReceiver();
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver,filter);
    }

    public static final String logTag = "ScreenBroadcastReceiver";

    private class ScreenReceiver extends BroadcastReceiver {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            Log.e(logTag,"===>>onReceive : "+lastAction);
            // USER_PRESENT also counts as screen on, so turning the screen on and then unlocking
            // calls onScreenOn twice.
            if(Intent.ACTION_SCREEN_ON.equals(lastAction) || Intent.ACTION_USER_PRESENT.equals(lastAction)){
                listener.onScreenOn();
            }else if(Intent.ACTION_SCREEN_OFF.equals(lastAction)){
                listener.onScreenOff();
            }
        }
    }

    interface ScreenStateListener{
        void onScreenOn();
        void onScreenOff();
    }
}
