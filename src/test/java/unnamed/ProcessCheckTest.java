/*
 * Runs under Robolectric to check ProcessUtils.isCurrentProcess: it accepts the test application
 * as first set up, rejects it once the application info's process name becomes the package name
 * plus ":remote", and throws NullPointerException for a null context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "other" pieces that need Android: the default-process check and the metadata transform value. */
@RunWith(RobolectricTestRunner.class)
public class ProcessCheckTest {
    @Test
    public void onlyTheAppsOwnProcessIsCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ProcessUtils.isCurrentProcess(app, new ProcessSettings() {}));
        app.getApplicationInfo().processName = app.getPackageName() + ":remote";
        assertFalse(ProcessUtils.isCurrentProcess(app, new ProcessSettings() {}));
        try {
            ProcessUtils.isCurrentProcess((Context) null, new ProcessSettings() {});
            // This line runs only if no exception was thrown. An AssertionError is not caught by
            // the NullPointerException handler below, so the test fails.
            throw new AssertionError("a null context must be refused");
        } catch (NullPointerException expected) {
            // As the check's first line says.
        }
    }

}
