/*
 * Static publish-subscribe hub that fans Android messages out to Handlers grouped under an integer
 * message type. Callers register a Handler for a type, then any of the three send methods looks up
 * that type's list and posts a fresh Message to each Handler's queue; unregister drops a Handler
 * and removes the type once its list empties. All state lives in one shared static map, and the
 * send methods hold its lock while they iterate.
 */
package pay.dispatch;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageRouter {
    public static final int EVENT_0 = 0;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_1 = 1;
    public static final int STATE_DEFAULT = 0;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int STATE_INVALID = -1;
    public static final int INDEX_DEFAULT = 0;
    public static final int INDEX_INVALID = -1;
    public static final int EVENT_9 = 9;
    private static final String LOG_TAG = "g.y.a.b.a";
    // Registered handlers, keyed by message type
    public static HashMap<Integer, ArrayList<Handler>> handlers = new HashMap<>();

    /**
     * Registering the same Handler twice adds it twice, so it then receives each message twice;
     * one unregister removes only one of the entries.
     */
    public static void register(int messageType, Handler handler) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        ArrayList<Handler> list = handlers.get(messageType);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(handler);
        handlers.put(messageType, list);
    }

    public static void unregister(int messageType, Handler handler) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        ArrayList<Handler> list = handlers.get(messageType);
        if (list != null) {
            list.remove(handler);
            // Deleting the empty list keeps a later lookup returning null, which the send methods
            // treat as having no receivers.
            if (list.size() <= 0) {
                handlers.remove(messageType);
            }
        }
    }

    public static void dispatch(int messageType, Message message) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        synchronized (handlers) {
            ArrayList<Handler> list = handlers.get(messageType);
            if (list != null) {
                for (Handler handler : list) {
                    if (handler != null) {
                        try {
                            // A new Message is obtained per Handler and filled from the given
                            // one's what, arg1, arg2 and obj, since one Message can only sit in
                            // one queue; its data Bundle is not carried over.
                            handler.sendMessage(handler.obtainMessage(message.what, message.arg1, message.arg2, message.obj));
                        } catch (Exception e) {
                            Log.d(LOG_TAG, e.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike dispatch, this method and sendEmpty let an exception from sendMessage escape to the
     * caller, ending the loop over the remaining Handlers.
     */
    public static void sendObject(int messageType, int what, Object obj) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        synchronized (handlers) {
            ArrayList<Handler> list = handlers.get(messageType);
            if (list != null) {
                for (Handler handler : list) {
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(what, obj));
                    }
                }
            }
        }
    }

    public static void sendEmpty(int messageType, int message) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        synchronized (handlers) {
            ArrayList<Handler> list = handlers.get(messageType);
            if (list != null) {
                for (Handler handler : list) {
                    if (handler != null) {
                        handler.sendEmptyMessage(message);
                    }
                }
            }
        }
    }
}
