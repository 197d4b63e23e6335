/*
 * Decides whether the code runs in the application's default process by finding the current
 * process name and comparing it with the processName in the app's ApplicationInfo. On API 28 and
 * newer the name comes from Api28Impl. Before that, it first tries
 * ActivityThread.currentProcessName through reflection, then scans ActivityManager's running
 * processes for this pid. A step that yields nothing leaves the name null for the next one.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public abstract class ProcessUtils {
    public static final String TAG = AppLogger.makeTag("ProcessUtils");

    public static final boolean isCurrentProcess(Context context, ProcessSettings isProcessReadyProvider) {
        // getClass on each argument throws NullPointerException when it is null, so both arguments
        // are required.
        context.getClass();
        isProcessReadyProvider.getClass();
        String processName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Api28Impl.getProcessName();
        } else {
            processName = null;
            try {
                ClassLoader extendedAndroidFrameworkClassLoader = androidx.work.impl.b.class.getClassLoader();
                // The class is looked up without initializing it, and any Throwable from the
                // reflective lookup or call is only logged, so the fallback still runs.
                Class clazz = Class.forName("android.app.ActivityThread", false,
                    extendedAndroidFrameworkClassLoader);
                Method method = clazz.getDeclaredMethod("currentProcessName", new Class[0]);
                method.setAccessible(true);
                Object processNameRes = method.invoke(null, new Object[0]);
                // Only a String result is used. Any other result leaves processName null, so the
                // process list is scanned.
                if (!(processNameRes instanceof String)) {
                    processNameRes.getClass();
                } else {
                    processName = (String) processNameRes;
                }
            } catch (Throwable e) {
                AppLogger.getInstance().debugWithThrowable(TAG, "Unable to check ActivityThread " +
                    "for processName", e);
            }
            if (processName == null) {
                int myPid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                activityManager.getClass();
                List<ActivityManager.RunningAppProcessInfo> allProcesses =
                    activityManager.getRunningAppProcesses();
                ActivityManager.RunningAppProcessInfo currentProcess = null;
                // getRunningAppProcesses may return null. In that case, or when no entry has this
                // pid, processName stays null.
                if (allProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = allProcesses.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else {
                            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                            if (processInfo.pid == myPid) {
                                currentProcess = processInfo;
                                break;
                            }
                        }
                    }
                }
                if (currentProcess != null) {
                    processName = currentProcess.processName;
                }
            }
        }
        // The comparison uses Equality.areEqual, so it does not call a method on a possibly null
        // processName.
        return Equality.areEqual(processName, context.getApplicationInfo().processName);
    }
}
