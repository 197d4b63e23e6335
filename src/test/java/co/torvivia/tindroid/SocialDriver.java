package co.torvivia.tindroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import chat.nihaoya.app.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.nayuki.qrcodegen.QrCode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as a user does for the card, media and link tests: signs alice in on the login
 * screen, clicks what the screens show, waits for background work, and makes and reads QR images.
 */
final class SocialDriver {
    private SocialDriver() {}

    /** Idles the main looper until condition holds, at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets the social client's background work end and its answers reach the screens while this
     * test still runs, so that none lands in the next test before its app exists.
     */
    static void settle() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor work = unnamed.SocialClient.getInstance(RuntimeEnvironment.getApplication()).executor;
        waitFor(() -> work.getActiveCount() == 0 && work.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs alice in through the login screen; gives the home screen it starts, on the tab given. */
    static ActivityController<ChatsActivity> signIn(int tab) throws Exception {
        // FileProvider keeps the folders of the first app it served in a static map; each test has
        // new folders in the same class loader, so it starts as a new process would, map empty.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        StandIns.start(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editLogin)).setText("alice");
        ((EditText) login.findViewById(R.id.editPassword)).setText("secret12345");
        login.findViewById(R.id.signIn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        ActivityController<ChatsActivity> chats = Robolectric.buildActivity(ChatsActivity.class, next[0]).setup();
        chats.windowFocusChanged(true);
        chats.get().tabs.getChildAt(tab).performClick();
        return chats;
    }

    /** The shown view whose text starts with label, or null. */
    static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(label)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of type under view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the enabled row or button that shows label and clicks it. */
    static void click(Activity activity, String label) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), label)) != null && found[0].isEnabled());
        View view = found[0];
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until activity shows a text starting with label. */
    static void waitForText(Activity activity, String label) throws InterruptedException {
        waitFor(() -> find(activity.getWindow().getDecorView(), label) != null);
    }

    /** Writes a PNG with one QR code a text, side by side, as a camera or album would see them. */
    static File qrPng(String... texts) throws Exception {
        int scale = 6, side = 0;
        QrCode[] codes = new QrCode[texts.length];
        for (int i = 0; i < texts.length; i++) side = Math.max(side, (codes[i] = QrCode.encodeText(texts[i], QrCode.Ecc.MEDIUM)).size + 8);
        BufferedImage image = new BufferedImage(side * scale * texts.length, side * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                QrCode code = codes[x / (side * scale)];
                int mx = x % (side * scale) / scale - 4, my = y / scale - 4;
                image.setRGB(x, y, mx >= 0 && my >= 0 && mx < code.size && my < code.size && code.getModule(mx, my) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The text of the QR code an image view shows. */
    static String decode(ImageView view) throws Exception {
        return decode(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
