package com.hp.mx.propertypages.mxManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The property page instances of one session, each under the time stamp it was given when the
 * property pages of a system were opened.
 */
public class MxPropertyPageInstanceManager {

    private final Map<String, MxPropertyPageInstance> instances = new HashMap<>();
    private long lastTimeStamp;

    /** Keeps the instance under a new time stamp, later than any handed out before, and returns it. */
    public synchronized String addPropertyPageInstance(MxPropertyPageInstance instance) {
        lastTimeStamp = Math.max(System.currentTimeMillis(), lastTimeStamp + 1);
        String timeStamp = String.valueOf(lastTimeStamp);
        instances.put(timeStamp, instance);
        return timeStamp;
    }

    /** The instance kept under the time stamp, or null for an unknown or missing stamp. */
    public synchronized MxPropertyPageInstance getPropertyPageInstance(String timeStamp) {
        return instances.get(timeStamp);
    }
}
