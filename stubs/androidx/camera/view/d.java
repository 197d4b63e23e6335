// Stand-in for a CameraX view class under its R8 name: a.p is where listeners of its state are
// added (ActionTask kind 10); the stand-in keeps them.
package androidx.camera.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d {
    public d a = this;
    public d p = this;
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void a(Object listener) {
        listeners.add(listener);
    }
}
