package co.torvivia.tindroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.AuthScheme;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.SocialClient;

/**
 * Drives the social pages as a user does: signs in through the app's session (AppConfig's chat
 * client against the stand-in chat server), opens the home screen, taps tabs, rows and dialogs.
 */
final class SocialPages {
    private SocialPages() {}

    /** Signs the app's chat session in, as the sign-in screen does; gives the uid. */
    static String session(String login, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Torvivia client = AppConfig.getTorvivia();
        client.connect("127.0.0.1:6060", false, false).b();
        client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b();
        client.O(client.B);
        return client.A;
    }

    /** The session of one of StandIns.SOCIAL's accounts, whose password is the login + "-pass". */
    static String session(String login) throws Exception {
        return session(login, login + "-pass");
    }

    /** Signs in and opens the home screen on its contacts tab. */
    static ChatsActivity signIn(String login, String password) throws Exception {
        session(login, password);
        ChatsActivity home = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        tab(home, "contacts");
        return home;
    }

    static ChatsActivity signIn(String login) throws Exception {
        return signIn(login, login + "-pass");
    }

    /** One social call of the signed-in account through the app's client (a write gets an operation_id). */
    static JSONObject call(String method, String path, JSONObject body) throws Exception {
        if (body != null) body.put("operation_id", SocialClient.randomId());
        Object[] out = new Object[2];
        SocialClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest(method, path, null, body,
                AppConfig.getTorvivia().A, (data, failure) -> {
                    out[0] = data;
                    out[1] = failure == null ? null : failure.code + " " + failure.getMessage();
                });
        waitFor(method + " " + path, () -> out[0] != null || out[1] != null);
        if (out[1] != null) throw new AssertionError(method + " " + path + ": " + out[1]);
        return (JSONObject) out[0];
    }

    /** Makes a and b friends: a asks, b accepts. */
    static void befriend(String a, String b) throws Exception {
        String bUid = session(b);
        call("GET", "me/profile", null);
        session(a);
        String id = call("POST", "friend-requests", new JSONObject().put("target_uid", bUid).put("message", "")).getString("id");
        session(b);
        call("POST", "friend-requests/" + id + "/accept", new JSONObject().put("version", 1));
    }

    /** Taps the home screen's tab. */
    static void tab(ChatsActivity home, String name) {
        click(home.tabs.getChildAt(List.of("messages", "contacts", "discover", "me").indexOf(name)));
    }

    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> "");
    }

    static void waitFor(ChatsActivity home, String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> page(home).route + " " + rows(page(home)));
    }

    /** Idles the main looper until condition holds, at most 10 s. */
    static void waitFor(String what, BooleanSupplier condition, Supplier<String> shown) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + "; shown: " + shown.get(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page on top of the home screen. */
    static BaseFragment top(ChatsActivity home) {
        List<BaseFragment> added = home.getSupportFragmentManager().added;
        return added.get(added.size() - 1);
    }

    static SocialFragment page(ChatsActivity home) {
        return (SocialFragment) top(home);
    }

    /** The rows the page shows, each as its title and detail line. */
    static List<String> rows(SocialFragment page) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = page.recyclerView == null ? null : page.recyclerView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) find(adapter.getView(i, null, page.recyclerView), TextView.class)).getText().toString());
        }
        return out;
    }

    static boolean shows(ChatsActivity home, String route, String text) {
        return page(home).route.equals(route) && rows(page(home)).stream().anyMatch(r -> r.contains(text));
    }

    /** Waits until the page of route is idle with a row starting with text, and taps it. */
    static void tap(ChatsActivity home, String route, String text) {
        waitFor(home, route + " row " + text, () -> page(home).route.equals(route) && !page(home).busy
                && rows(page(home)).stream().anyMatch(r -> r.startsWith(text)));
        SocialFragment page = page(home);
        List<String> rows = rows(page);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(text)) {
                click(page.recyclerView.getAdapter().getView(i, null, page.recyclerView));
                return;
            }
        }
    }

    /** Taps the button labelled text above the page's list (the requests page's direction tabs). */
    static void button(ChatsActivity home, String text) {
        click(find(page(home).listContainer, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())));
    }

    /** Presses the system back button times times. */
    static void back(ChatsActivity home, int times) {
        for (int i = 0; i < times; i++) {
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types text into the shown dialog's field and presses its positive button. */
    static void enter(String text) {
        ((EditText) find(dialog().getWindow().getDecorView(), EditText.class)).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the item labelled label in the shown choice dialog. */
    static void choose(String label) {
        ListView list = (ListView) find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    static void press(int button) {
        click(dialog().getButton(button));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, Class<?> type) {
        return find(view, type::isInstance);
    }

    static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }
}
