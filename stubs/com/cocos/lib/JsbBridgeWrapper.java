// Stand-in for the Cocos engine's bridge to the game's scripts. For the script side, sendToNative sends an
// event with its argument to the listener of that name; takeSentToScript reads, in order, what native code sent.
package com.cocos.lib;

import java.util.*;

public class JsbBridgeWrapper {
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();
    private final Map<String, OnScriptEventListener> listeners = new HashMap<>();
    private List<String> sentToScript = new ArrayList<>();

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        // A second registration replaces the first here, whereas the engine's wrapper keeps every
        // listener for a name and calls them all.
        listeners.put(eventName, listener);
    }

    public void dispatchEventToScript(String eventName) {
        // Only records the name in this stub; the engine's wrapper delivers the event to the
        // game's scripts.
        sentToScript.add(eventName);
    }

    public void sendToNative(String eventName, String arg) {
        listeners.get(eventName).onScriptEvent(arg);
    }

    public List<String> takeSentToScript() {
        List<String> events = sentToScript;
        sentToScript = new ArrayList<>();
        return events;
    }
}
