/*
 * Feeds links into the open home screen as VIEW intents and checks the confirmation dialog they
 * raise. A valid card link opens the contact profile, while copying and cancelling leave nothing
 * behind. An expired card or a non-card path is refused inside the dialog, and another host's link
 * raises no dialog at all. open advances the looper until a dialog shows, so every test works from
 * the latest dialog that ShadowDialog tracks.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

/** A card link opened from outside, confirmed in SocialLinkDialog on the signed-in home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialLinkTest {
    /** My card's link, read from my card page, which stays open under the link dialog. */
    static String myCardLink(ChatsActivity chats) throws Exception {
        // Opening the card page makes sure a card exists and is loaded before its url is read.
        return SocialCodeTest.openCard(chats).cardInfo.getString("url");
    }

    /** Opens link in the app as another app would, and lets the link poller run until the link dialog shows. */
    static AlertDialog open(String link) throws Exception {
        // As the platform delivers it to the home screen that is open: onNewIntent while resumed.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The looper moves on 500 ms per poll, because the dialog appears only after the poller
        // has run on the main looper's clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void settle() {
        Driver.settle();
    }

    @Test
    public void confirmedCardLinkOpensTheContactProfile() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        String link = myCardLink(chats);
        // The app's own scheme, as a QR scanner app hands it on.
        AlertDialog dialog = open("cardlink://card/" + link.substring(link.length() - 32));
        // The dialog shows the full https card link, even though the link came in through the
        // app's own scheme carrying only the 32-character token.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(link));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        // The one-element array carries the started intent out of the lambda, which can capture
        // only effectively final locals.
        waitFor(() -> (next[0] = shadowOf(chats).getNextStartedActivity()) != null);
        assertEquals(ContactProfileActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(AppConfig.getTorvivia().A, next[0].getStringExtra("uid"));
        // Confirming both starts the profile and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkIsCopiedThenCancelledForGood() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        String link = myCardLink(chats);
        AlertDialog dialog = open(link);
        // The neutral button copies without closing the dialog, so the same dialog's negative
        // button can be pressed next.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ClipboardManager clipboard = (ClipboardManager) chats.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Two seconds of looper time give the poller room to show the link again if it had been
        // kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The link was dropped: the poller shows no dialog for it again.
        assertFalse(dialog.isShowing());
        // The latest dialog is still the cancelled one, so no new dialog was raised.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(chats).getNextStartedActivity());
    }

    @Test
    public void expiredCardAndForeignLinksAreRefused() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        String old = myCardLink(chats);
        // A new card ends the old one.
        click(chats, "刷新二维码");
        SocialCodeFragment card = (SocialCodeFragment) chats.getSupportFragmentManager().findFragmentByTag("social:card");
        // Waits for loading to end and the url to change, so the old card has been replaced before
        // its link is opened.
        waitFor(() -> !card.loading && !old.equals(card.cardInfo.optString("url")));
        AlertDialog dialog = open(old);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expiry shows up only on confirming. The dialog stays open with the reason and starts
        // nothing.
        waitFor(() -> shadowOf(dialog).getMessage().toString().contains("名片已过期"));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(chats).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // A link of the app's host that is no card offers nothing to open.
        AlertDialog unknown = open("https://cardlink.example/x/" + old.substring(old.length() - 32));
        assertTrue(shadowOf(unknown).getMessage().toString().startsWith("链接不可用"));
        // With no card behind the link the positive button is hidden, leaving only cancel.
        assertEquals(android.view.View.GONE, unknown.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        unknown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Another site's link is not taken at all.
        home.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/c/" + old.substring(old.length() - 32)))).resume();
        // The intent was delivered while paused, and the activity resumed afterwards. Two seconds
        // later the latest dialog is still the refused one, so the foreign link raised none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(unknown, ShadowDialog.getLatestDialog());
    }
}
