package co.torvivia.tindroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.AuthScheme;

import co.torvivia.tindroid.media.VxCard;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.nayuki.qrcodegen.QrCode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.FragmentTransaction;
import unnamed.HostActivity;
import unnamed.SocialClient;

/**
 * Drives the app as a user does: signs in on the login screen, taps the home screen's tabs, rows,
 * buttons and dialogs, and waits for what they show; also another device's client, and QR images.
 */
final class Driver {
    /** The home screen the last sign-in opened. */
    static ActivityController<ChatsActivity> home;

    private Driver() {}

    /** Signs in on the login screen and taps the home screen's tab labelled tab. */
    static ChatsActivity signIn(String login, String password, String tab) throws Exception {
        // FileProvider keeps the folders of the first app it served in a static map; each test has
        // new folders in the same class loader, so it starts as a new process would, map empty.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        StandIns.start(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editLogin)).setText(login);
        ((EditText) screen.findViewById(R.id.editPassword)).setText(password);
        // The sign-in may start the next activity only after later main-looper work, so the intent
        // is polled for below rather than read at once.
        screen.findViewById(R.id.signIn).performClick();
        // A one-element array lets the lambda hand back the intent it found, because lambdas can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so the value is stored
        // on the same poll that sees it as non-null.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The home screen is built from that exact intent, so it gets whatever extras the login
        // screen set, and the controller is kept for tests that need it.
        home = Robolectric.buildActivity(ChatsActivity.class, next[0]).setup();
        // Gives the home window focus, as a shown screen would have, before any tab is tapped.
        home.windowFocusChanged(true);
        tab(home.get(), tab);
        return home.get();
    }

    /** Taps the home screen's tab labelled label (消息, 通讯录, 发现, 我). */
    static void tab(ChatsActivity home, String label) {
        // Unlike find(view, label), which matches a prefix, this needs the tab's text to equal
        // label exactly. If no tab matches, find returns null and click then throws a
        // NullPointerException.
        click(find(home.tabs, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())));
    }

    /** Another device's client, signed in as login; its topics keep their messages as the app's do. */
    static Torvivia other(String login, String password) throws Exception {
        // Each call opens a new connection, separate from the app's own client, so a test can act
        // as a second device while the app stays signed in.
        Torvivia client = connected();
        client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b();
        return client;
    }

    private static Torvivia connected() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        // The factory makes ChatTopic instances and the cards are read as VxCard, so a test can
        // read this client's stored messages the way the app's topics keep them.
        Torvivia client = new Torvivia((c, name) -> new ChatTopic(c, name), VxCard.class);
        // This is the same loopback server and port that session() connects to.
        client.connect("127.0.0.1:6060", false, false).b();
        return client;
    }

    /** The code the server answers a fresh client's login with: 200 signed in, 300 credentials to confirm, else the refusal's. */
    static int loginCode(String login, String password) {
        // A refusal comes back as ServerResponseException and its code is returned, so a test can
        // compare 200, 300 or a refusal code alike. Any other failure fails the test.
        try {
            return connected().A("basic", AuthScheme.encodeBasicToken(login, password), null).b().ctrl.code;
        } catch (ServerResponseException e) {
            return e.getCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until condition holds, at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once, and the condition is tested before each pass, so a condition
        // that already holds returns at once after only the final idle.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            // Fails with "timed out" once 10 000 ms pass with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper, so callbacks from background threads reach
            // the screens between polls.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 10 ms pause gives background threads time to post; that allows about 1000
                // polls within the limit.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the step that met the condition posted, so the caller sees the
        // screen up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the social client's background work end and its answers reach the screens while this
     * test still runs, so that none lands in the next test before its app exists.
     */
    static void settle() {
        // The wait needs both no running task and an empty queue, because a queued task with none
        // active would still run later.
        java.util.concurrent.ThreadPoolExecutor work = SocialClient.getInstance(RuntimeEnvironment.getApplication()).executor;
        waitFor(() -> work.getActiveCount() == 0 && work.getQueue().isEmpty());
    }

    /** Waits until activity shows a text starting with label. */
    static void waitForText(Activity activity, String label) {
        // The search starts again from the decor view on every poll, since the text may appear in
        // a view that is added later.
        waitFor(() -> find(activity.getWindow().getDecorView(), label) != null);
    }

    /** Waits for the enabled view shown with a text starting with label and clicks it (or its clickable row). */
    static void click(Activity activity, String label) {
        View[] found = new View[1];
        // A match that is still disabled keeps the wait going, up to the 10 s limit.
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), label)) != null && found[0].isEnabled());
        View view = found[0];
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    static void click(View view) {
        view.performClick();
        // Idles so that the work the click posted is done before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page shown on top of the home screen. */
    static BaseFragment top(ChatsActivity home) {
        List<BaseFragment> added = home.getSupportFragmentManager().added;
        // Walks from the last added fragment back toward the first and returns the first one not
        // hidden. If every fragment is hidden, the index drops below zero and get throws.
        for (int i = added.size() - 1; ; i--) if (!added.get(i).hidden) return added.get(i);
    }

    static SocialFragment page(ChatsActivity home) {
        // The cast fails when the top page is not a SocialFragment.
        return (SocialFragment) top(home);
    }

    /** The rows the page shows, each as its first text. */
    static List<String> rows(SocialFragment page) {
        List<String> out = new ArrayList<>();
        // A page with no recyclerView or no adapter gives an empty list.
        ListAdapter adapter = page.recyclerView == null ? null : page.recyclerView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is made fresh by getView with no view to reuse, and its first visible
            // TextView in depth-first order gives its text. Because the adapter is read rather
            // than the list's children, rows scrolled out of view are included.
            out.add(((TextView) find(adapter.getView(i, null, page.recyclerView), TextView.class::isInstance)).getText().toString());
        }
        return out;
    }

    static boolean shows(ChatsActivity home, String route, String text) {
        // True only when the top page has that route and some row contains text anywhere, not only
        // at its start.
        return page(home).route.equals(route) && rows(page(home)).stream().anyMatch(r -> r.contains(text));
    }

    /** Waits until the page of route is idle with a row starting with text (shown or scrolled away), and taps it. */
    static void tap(ChatsActivity home, String route, String text) {
        // The page must be on route, must not be busy, and must have a row that starts with text.
        waitFor(() -> page(home).route.equals(route) && !page(home).busy && rows(page(home)).stream().anyMatch(r -> r.startsWith(text)));
        SocialFragment page = page(home);
        List<String> rows = rows(page);
        for (int i = 0; i < rows.size(); i++) {
            // When several rows start with text, the first one wins.
            if (rows.get(i).startsWith(text)) {
                // Clicks the view the adapter makes for that position rather than a child of the
                // list.
                click(page.recyclerView.getAdapter().getView(i, null, page.recyclerView));
                return;
            }
        }
    }

    /** Presses the system back button times times. */
    static void back(ChatsActivity home, int times) {
        for (int i = 0; i < times; i++) {
            home.onBackPressed();
            // Idles after each press, so one back is handled before the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static AlertDialog dialog() {
        // Returns the most recent dialog Robolectric saw, whether shown or not. It is null if none
        // was made, and the cast fails if it is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types text into the shown dialog's field and presses its positive button. */
    static void enter(String text) {
        ((EditText) find(dialog().getWindow().getDecorView(), EditText.class::isInstance)).setText(text);
        // The text goes into the first visible EditText in the dialog's view tree.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the item labelled label in the shown choice dialog. */
    static void choose(String label) {
        ListView list = (ListView) find(dialog().getWindow().getDecorView(), ListView.class::isInstance);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches the item's toString() exactly, not as a prefix.
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                // No view is passed, and the position doubles as the item id.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no item matches label.
        throw new AssertionError("no choice " + label);
    }

    static void press(int button) {
        click(dialog().getButton(button));
    }

    /** The shown view whose text starts with label, or null. */
    static View find(View view, String label) {
        // startsWith matching means, for example, that label "Pal 09" finds a view showing "Pal
        // 098".
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(label));
    }

    /** The first shown view under view that matches. */
    static View find(View view, Predicate<View> match) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are tested.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        // A parent is tested before its children, and children in index order, so the first match
        // in pre-order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs the app's own client in as LoginFragment's chain does, without its screens (to act as that account). */
    static Torvivia session(String login, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        // Writes login under pref_lastLogin in the app's default preferences before the client
        // connects.
        RuntimeEnvironment.getApplication().getSharedPreferences(unnamed.Prefs.defaultFileName(RuntimeEnvironment.getApplication()), 0)
                .edit().putString("pref_lastLogin", login).commit();
        // Uses the app's own client from AppConfig, so app code and call() act as this account
        // afterwards. Calling session again switches that same client to another account.
        Torvivia client = AppConfig.getTorvivia();
        client.connect("127.0.0.1:6060", false, false).b();
        client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b();
        client.O(client.B);
        return client;
    }

    /** The session of one of StandIns.SOCIAL's accounts, whose password is the login + "-pass". */
    static Torvivia session(String login) throws Exception {
        // For example, session("pal097") uses the password "pal097-pass".
        return session(login, login + "-pass");
    }

    /** Shows fragment in the activity's content area (the handler-kind tests of pages that no tap reaches yet). */
    static <T extends BaseFragment> T show(HostActivity activity, T fragment) {
        // Replaces whatever fills contentFragment and tags the new fragment "host". The looper is
        // idled so the commit and the view creation finish before the fragment is returned.
        new FragmentTransaction(activity.getSupportFragmentManager()).replace(R.id.contentFragment, fragment, "host").commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** One social call of the session's account through the app's client (a write gets an operation_id). */
    static JSONObject call(String method, String path, JSONObject body) throws Exception {
        // Only writes carry a body; the random operation_id is put into the caller's own object,
        // so a body reused twice gets a new id each time.
        if (body != null) body.put("operation_id", SocialClient.randomId());
        // out[0] receives the data and out[1] the failure as "code message"; the wait polls for
        // either one.
        Object[] out = new Object[2];
        SocialClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest(method, path, null, body,
                AppConfig.getTorvivia().A, (data, failure) -> {
                    out[0] = data;
                    out[1] = failure == null ? null : failure.code + " " + failure.getMessage();
                });
        waitFor(() -> out[0] != null || out[1] != null);
        // Any failure fails the test with the method, the path and the failure text.
        if (out[1] != null) throw new AssertionError(method + " " + path + ": " + out[1]);
        return (JSONObject) out[0];
    }

    /** Makes a and b friends: a asks, b accepts. */
    static void befriend(String a, String b) throws Exception {
        // Order matters. The value kept as bUid is read while signed in as b, and b's profile is
        // fetched as b. Then a sends the request with that uid, and b accepts it by the id the
        // POST returned, with version 1. The app's client is left signed in as b.
        String bUid = session(b).A;
        call("GET", "me/profile", null);
        session(a);
        String id = call("POST", "friend-requests", new JSONObject().put("target_uid", bUid).put("message", "")).getString("id");
        session(b);
        call("POST", "friend-requests/" + id + "/accept", new JSONObject().put("version", 1));
    }

    /** Writes a PNG with one QR code a text, side by side, as a camera or album would see them. */
    static File qrPng(String... texts) throws Exception {
        // scale is the number of pixels per module. side becomes the largest code's size plus 8, a
        // quiet zone of 4 modules on each side. For example, a 25-module code gives side 33, so a
        // cell of 198 × 198 pixels, and two texts make a 396 × 198 image.
        int scale = 6, side = 0;
        QrCode[] codes = new QrCode[texts.length];
        // Every code gets the same square cell, sized by the largest code, so a smaller code has
        // extra white space on its right and bottom.
        for (int i = 0; i < texts.length; i++) side = Math.max(side, (codes[i] = QrCode.encodeText(texts[i], QrCode.Ecc.MEDIUM)).size + 8);
        BufferedImage image = new BufferedImage(side * scale * texts.length, side * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // x / (side * scale) picks whose cell the pixel lies in.
                QrCode code = codes[x / (side * scale)];
                // Gives the module coordinates within the cell, shifted by the 4-module margin.
                // For example, x = 30 in the first cell gives 30 / 6 − 4 = module 1.
                int mx = x % (side * scale) / scale - 4, my = y / scale - 4;
                // Dark modules are drawn black; the margin and everything outside the code is
                // white.
                image.setRGB(x, y, mx >= 0 && my >= 0 && mx < code.size && my < code.size && code.getModule(mx, my) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        // The temporary file is deleted when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The text of the QR code an image view shows. */
    static String decode(ImageView view) throws Exception {
        // The cast assumes the view's drawable is a BitmapDrawable.
        return decode(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** The text of the app's own QR bitmap: one code with its quiet zone (zxing's finder misses some such codes without the hint). */
    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies every pixel row by row, using the width as the stride, into one array for zxing's
        // luminance source.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the pixels into black and white, and PURE_BARCODE tells the reader
        // the image holds only the one code. When no code is found, zxing throws instead of
        // returning.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
