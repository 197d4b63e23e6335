/*
 * Robolectric tests that drive the camera helpers through their entry points and check what comes
 * out. They cover the capture-request map built from merged settings, and a camera id and its
 * characteristics read back through a cached lookup chain. They also cover a two-mode supplier
 * over graph providers, ordinal switch tables, an image frame wrapper, and the thread settings of
 * a new pipe. Each test builds its own objects, so no state carries over between tests. The
 * metadata test depends on the camera registered with Robolectric's shadow camera manager.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;

import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.impl.CameraInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Camera maps and configs: settings, metadata lookup, stream maps, switch maps, value keys, frames. */
// The plain Application: the app's own class is not in the build yet.
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void settingsMergeUnmaskedValuesIntoTheRequestMap() {
        // A fresh settings object holds nothing, so the request map starts empty and the later
        // asserts see only what the two update calls put in.
        CameraSettings settings = new CameraSettings();
        assertTrue(settings.buildRequestMap().isEmpty());
        // A single 10x10 region with weight 1; the map is expected to hold it as an array
        // containing that same element.
        List<MeteringRectangle> regions = Arrays.asList(new MeteringRectangle(0, 0, 10, 10, 1));
        // Mask 2 drops afMode; aeLock FALSE is set, not skipped.
        CameraSettings.updateSettings(settings, new AeMode(1), new AfMode(4), null, new FlashMode(2),
                regions, null, null, Boolean.FALSE, null, null, 2);
        // An empty region list and null arguments keep what is there.
        CameraSettings.updateSettings(settings, null, null, new AwbMode(3), null,
                Collections.emptyList(), null, null, null, Boolean.TRUE, null, 0);

        // Key order is compared as a list, so the map must keep a fixed order (AE mode, AWB mode,
        // flash, AE regions, AE lock) whichever call set each value. The TRUE passed in the second
        // call adds no key, since exactly these five are expected.
        Map<?, ?> map = settings.buildRequestMap();
        assertEquals(Arrays.asList(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AWB_MODE,
                CaptureRequest.FLASH_MODE, CaptureRequest.CONTROL_AE_REGIONS, CaptureRequest.CONTROL_AE_LOCK),
                new ArrayList<>(map.keySet()));
        // Mode wrappers come out as their plain ints: AeMode(1) gives 1 and AwbMode(3) gives 3.
        assertEquals(1, map.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(3, map.get(CaptureRequest.CONTROL_AWB_MODE));
        assertArrayEquals(regions.toArray(), (Object[]) map.get(CaptureRequest.CONTROL_AE_REGIONS));
        assertEquals(Boolean.FALSE, map.get(CaptureRequest.CONTROL_AE_LOCK));
    }

    @Test
    public void metadataLookupReadsAndCachesTheDeviceCameras() {
        // Camera "0" on the shadowed manager is the only camera source; the l cache, d and b are
        // stacked on top of it in that order.
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(manager).addCamera("0", characteristics);
        androidx.camera.camera2.pipe.compat.l cache = new androidx.camera.camera2.pipe.compat.l(manager);
        CameraMetadataLookup lookup = new androidx.camera.camera2.pipe.internal.b(new androidx.camera.camera2.pipe.compat.d(cache));

        // Reading the ids through the lookup also fills the cache's g field with the same list,
        // showing the call passes through the cache.
        assertEquals(Arrays.asList("0"), CameraMetadataLookup.getCameraIds(lookup));
        assertEquals(Arrays.asList("0"), cache.g);
        CameraCharacteristicsWrapper wrapper = CameraMetadataLookup.getCameraCharacteristics(lookup, "0");
        assertEquals("0", wrapper.cameraId);
        // The wrapper holds the very characteristics instance registered with the shadow.
        assertSame(characteristics, wrapper.characteristics);
    }

    @Test
    public void resultMapSupplierGivesConfigOrStreamIdsOfTheGraph() {
        // Empty anonymous subclasses give distinct marker objects, so identity checks can tell
        // them apart.
        CameraConfig config = new CameraConfig() { };
        StreamConfig inGraph = new StreamConfig() { };
        StreamConfig notInGraph = new StreamConfig() { };
        StreamKey keyA = new StreamKey() { };
        StreamKey keyB = new StreamKey() { };
        Map<StreamConfig, StreamKey> streamMap = new LinkedHashMap<>();
        streamMap.put(inGraph, keyA);
        streamMap.put(notInGraph, keyB);
        // Only inGraph is in the graph, with stream number 7; notInGraph is in the stream map but
        // not the graph.
        StreamGraph graph = new StreamGraph(Collections.singletonMap(inGraph, new StreamInfo(7)));
        GraphProviders providers = new GraphProviders(() -> config, () -> streamMap,
                () -> new androidx.camera.camera2.pipe.graph.c(graph));

        // Mode 0 returns the config provider's object unchanged. Mode 1 maps each stream key whose
        // config is in the graph to a StreamType made from that stream's number, so keyB is
        // dropped and keyA maps to StreamType(7).
        assertSame(config, new ResultMapSupplier(providers, 0).invoke());
        assertEquals(Collections.singletonMap(keyA, new StreamType(7)), new ResultMapSupplier(providers, 1).invoke());
    }

    @Test
    public void switchMapsNumberTheListedConstants() {
        // Each table is indexed by enum ordinal and holds the case number for that constant, for
        // example CLOSED gives 1 and PENDING_OPEN gives 5.
        int[] states = CameraStateMapping.CAMERA_INTERNAL_STATE;
        assertEquals(1, states[CameraInternal.State.CLOSED.ordinal()]);
        assertEquals(5, states[CameraInternal.State.PENDING_OPEN.ordinal()]);
        int[] useCases = UseCaseSwitchMap.USE_CASE_TYPE;
        assertEquals(3, useCases[UseCaseType.IMAGE_ANALYSIS.ordinal()]);
        assertEquals(6, useCases[UseCaseType.UNDEFINED.ordinal()]);
    }

    @Test
    public void imageFrameUnwrapsAndClosesItsImage() {
        FakeImage image = new FakeImage();
        ImageFrame frame = new ImageFrame(image);
        // Unwrap hands back the wrapped image for the Image type key and null for an unrelated
        // type such as String.
        assertSame(image, frame.unwrap(TypeKeys.of(Image.class)));
        assertNull(frame.unwrap(TypeKeys.of(String.class)));
        frame.close();
        assertTrue(image.closed);
        // toString joins the format name, width, height and timestamp: JPEG, w4, h2, t7.
        assertEquals("Image-JPEG-w4h2-t7", frame.toString());
    }

    /** A 4x2 JPEG image taken at 7 ns. */
    static final class FakeImage extends Image {
        /**
         * Set by close, so the test can see that closing the frame closed the image.
         */
        boolean closed;

        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getWidth() { return 4; }
        @Override public int getHeight() { return 2; }
        @Override public long getTimestamp() { return 7; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return new Plane[0]; }
        @Override public void close() { closed = true; }
    }

    @Test
    public void cameraPipeIsBuiltWithItsThreadsAndDefaultPools() {
        ThreadConfig threads = new ThreadConfig(new androidx.camera.core.impl.utils.executor.b(), 0);
        PipeHandle pipe = CameraPipes.createCameraPipe(new CameraPipeConfig(threads));
        assertSame(threads, pipe.graph.threads.threadConfig);
        // The default pool is the processor count minus two, with a floor of four: an 8-core host
        // gives 6, a 4-core host gives 4.
        assertEquals(Math.max(4, Runtime.getRuntime().availableProcessors() - 2), pipe.graph.threads.defaultThreads);
        assertEquals(4, pipe.graph.threads.ioThreads);
        // The IO pool is a fixed 4 threads and the default priority is -3, whatever the core
        // count.
        assertEquals(-3, pipe.graph.threads.defaultPriority);
    }
}
