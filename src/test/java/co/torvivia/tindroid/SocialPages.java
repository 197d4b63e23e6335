package co.torvivia.tindroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.AuthScheme;

import java.util.ArrayList;

import org.json.JSONObject;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.BaseFragment;

/**
 * Drives the social pages as a user does: signs in through the app's session (AppConfig's chat
 * client against the stand-in chat server), opens the home screen and taps rows and dialogs.
 */
final class SocialPages {
    private SocialPages() {}

    /** Signs the app's chat session in as login (password login + "-pass"), with no screen: the setup of a job. */
    static String session(String login) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Torvivia client = AppConfig.getTorvivia();
        client.connect("127.0.0.1:6060", false, false).b();
        client.A("basic", AuthScheme.encodeBasicToken(login, login + "-pass"), null).b();
        return client.A;
    }

    static ChatsActivity signIn(String login) throws Exception {
        return signIn(login, login + "-pass");
    }

    /** One social call of the signed-in account through the app's client (a write gets an operation_id). */
    static JSONObject call(String method, String path, JSONObject body) throws Exception {
        if (body != null) body.put("operation_id", unnamed.SocialClient.randomId());
        Object[] out = new Object[2];
        unnamed.SocialClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest(method, path, null, body,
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

    /** Signs the app's chat session in as login, as the sign-in screen does, and opens the home screen. */
    static ChatsActivity signIn(String login, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Torvivia client = AppConfig.getTorvivia();
        client.connect("127.0.0.1:6060", false, false).b();
        client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b();
        client.O(client.B);
        ChatsActivity home = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        tab(home, "contacts");
        return home;
    }

    /** Taps the home screen's tab. */
    static void tab(ChatsActivity home, String name) {
        home.showFragment(name, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> "");
    }

    static void waitFor(ChatsActivity activity, String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> page(activity).route + " " + rows(page(activity)));
    }

    static void waitFor(String what, BooleanSupplier condition, java.util.function.Supplier<String> shown) {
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
    static SocialFragment page(ChatsActivity activity) {
        List<BaseFragment> added = activity.fragmentStack().added;
        return (SocialFragment) added.get(added.size() - 1);
    }

    /** The rows the page shows, each as its title and detail line. */
    static List<String> rows(SocialFragment page) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = page.recyclerView == null ? null : page.recyclerView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((android.widget.TextView) ((android.view.ViewGroup) adapter.getView(i, null, page.recyclerView)).getChildAt(1)).getText().toString());
        }
        return out;
    }

    static boolean shows(ChatsActivity activity, String route, String text) {
        SocialFragment page = page(activity);
        return page.route.equals(route) && rows(page).stream().anyMatch(r -> r.contains(text));
    }

    /** Waits until the page of route shows a row containing text, and taps it. */
    static void tap(ChatsActivity activity, String route, String text) {
        waitFor(activity, route + " row " + text, () -> page(activity).route.equals(route) && !page(activity).busy
                && rows(page(activity)).stream().anyMatch(r -> r.startsWith(text)));
        SocialFragment page = page(activity);
        List<String> rows = rows(page);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(text)) {
                page.recyclerView.getAdapter().getView(i, null, page.recyclerView).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** Taps the button labelled text above the page's list (the requests page's direction tabs). */
    static void button(ChatsActivity activity, String text) {
        android.view.ViewGroup box = page(activity).listContainer;
        for (int i = 0; i < box.getChildCount(); i++) {
            View child = box.getChildAt(i);
            for (int j = 0; child instanceof android.view.ViewGroup && j < ((android.view.ViewGroup) child).getChildCount(); j++) {
                View tab = ((android.view.ViewGroup) child).getChildAt(j);
                if (tab instanceof android.widget.TextView && text.equals(((android.widget.TextView) tab).getText().toString())) {
                    tab.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Presses the system back button times times. */
    static void back(ChatsActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types text into the shown dialog's field and presses its positive button. */
    static void enter(String text) {
        AlertDialog dialog = dialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the item labelled label in the shown choice dialog. */
    static void choose(String label) {
        android.widget.ListView list = (android.widget.ListView) find(dialog().getWindow().getDecorView(), android.widget.ListView.class);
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
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
