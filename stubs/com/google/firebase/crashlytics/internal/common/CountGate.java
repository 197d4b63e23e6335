// Stand-in for Crashlytics' on-demand report gate: it records the value it is completed with.
package com.google.firebase.crashlytics.internal.common;

public class CountGate {
    public boolean done;
    public Object value;

    public void d(Object result) {
        done = true;
        value = result;
    }
}
