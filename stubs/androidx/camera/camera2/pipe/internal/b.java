// Stand-in for CameraPipe's camera backends: it holds the one Camera2 backend and hands it out for the default
// (null) backend id or its own id.
package androidx.camera.camera2.pipe.internal;

import androidx.camera.camera2.pipe.compat.d;

import unnamed.CameraMetadataLookup;

public final class b implements CameraMetadataLookup {
    public final d backend;

    public b(d backend) {
        this.backend = backend;
    }

    public Object c(String backendId) {
        return backendId == null || backendId.equals("CXCP-Camera2") ? backend : null;
    }
}
