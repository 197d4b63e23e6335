/*
 * Drives the signed-in home screen through the QR card page and checks the results end to end. The
 * card image is decoded back to the card's url, and shared and saved images are decoded the same
 * way. Scanned or album codes must lead to the right profile, site link or clipboard text. Each UI
 * test signs in, opens the card page through openCard, and then waits on fragment state or
 * dialogs, because loading runs off the test thread. The helper uniqueSortedTexts is checked
 * directly, with no UI.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.Barcode;
import unnamed.DetectionResult;

/** My card's QR, sharing and saving it, and scanning codes, from the signed-in home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialCodeTest {
    /**
     * Opens the card page and returns its fragment once the first card image is drawn.
     * SocialLinkTest also reads cardInfo from it, so callers rely on that wait having finished.
     */
    static SocialCodeFragment openCard(ChatsActivity chats) throws Exception {
        click(chats, "我的二维码");
        SocialCodeFragment card = (SocialCodeFragment) chats.getSupportFragmentManager().findFragmentByTag("social:card");
        // The fragment is looked up once before waiting, so the lambda polls that same instance
        // until its image field is set.
        waitFor(() -> card.cardImage != null);
        return card;
    }

    /**
     * Runs after every test so that work left over from one test does not carry into the next.
     */
    @After
    public void settle() {
        Driver.settle();
    }

    @Test
    public void myCardQrIsDrawnFromMeCardAndRefreshedAtExpiry() throws Exception {
        // Cards issued while this property is set get the short lifetime. The finally block clears
        // it so later tests get cards with the normal lifetime.
        System.setProperty("standin.card.seconds", "2");
        try {
            ChatsActivity chats = signIn("alice", "secret12345", "我");
            SocialCodeFragment card = openCard(chats);
            // A new card, issued with the short lifetime.
            String old = card.cardInfo.getString("url");
            click(chats, "刷新二维码");
            // Waiting only for a non-null image would pass at once on the old card, so the url
            // must also differ from the one read before the click.
            waitFor(() -> card.cardImage != null && !card.cardInfo.optString("url").equals(old));
            String first = decode(card.cardImage);
            assertEquals(card.cardInfo.getString("url"), first);
            // The url must end in exactly 32 letters, digits, underscores or hyphens. The link
            // tests cut off these last 32 characters to build their own links.
            assertTrue(first, first.matches("https://cardlink\\.example/c/[A-Za-z0-9_-]{32}"));
            // The card expires on the service; the page's timer reloads it then. The timer runs on
            // the looper's clock, so that clock moves on only once the service's card is past.
            long expired = card.cardInfo.getLong("expires_at") * 1000 + 100;
            // expires_at is in seconds, so it is scaled to milliseconds and 100 ms is added. For
            // example, expires_at 50 gives 50100, and the wall clock must pass that before the
            // looper is advanced.
            waitFor(() -> System.currentTimeMillis() > expired);
            waitFor(() -> {
                // Each poll moves the main looper on by 500 ms so the page's refresh timer can
                // fire. The image is decoded on every pass because it changes only once the reload
                // finishes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                try {
                    return !decode(card.cardImage).equals(first);
                } catch (Exception e) {
                    return false;
                }
            });
        } finally {
            System.clearProperty("standin.card.seconds");
        }
    }

    @Test
    public void cardIsSharedAsPngThroughChooserAndSaved() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        SocialCodeFragment card = openCard(chats);
        click(chats, "分享二维码");
        // Sharing goes through a chooser, so the real send intent is unwrapped from EXTRA_INTENT
        // before its type, text and stream are checked.
        Intent chooser = shadowOf(chats).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        String url = card.cardInfo.getString("url");
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("chat.nihaoya.app.files", png.getAuthority());
        // Reads the shared PNG back through the content resolver and decodes it, which proves the
        // stream carries the same url as the text extra.
        try (InputStream in = chats.getContentResolver().openInputStream(png)) {
            assertEquals(url, decode(BitmapFactory.decodeStream(in)));
        }
        click(chats, "保存二维码");
        // At SDK 35 saving needs no picker, so only a dialog titled "已保存到相册" is expected.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已保存到相册", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Below Android 10 the user picks the file to save to (only SDK 35 runs here, so its number is set).
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // SDK_INT is restored in finally right after the click. Only the click's handling sees 28;
        // the result delivered later is handled at 35 again.
        try {
            click(chats, "保存二维码");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // At 28 the click starts ACTION_CREATE_DOCUMENT for a result instead of saving directly.
        // The test answers it with a temp file's uri as the chosen target.
        Intent create = shadowOf(chats).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File saved = File.createTempFile("saved", ".png");
        saved.deleteOnExit();
        shadowOf(chats).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        // String.valueOf turns a still-null title into "null", so the comparison just fails and
        // the wait keeps polling.
        waitFor(() -> "已保存二维码".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        assertEquals(url, decode(BitmapFactory.decodeFile(saved.getPath())));
    }

    @Test
    public void scannedCardLinkOpensThatProfile() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        String url = openCard(chats).cardInfo.getString("url");
        // Points the scan at a QR image of alice's own card url. The property is cleared in
        // finally.
        System.setProperty("nihaoya.camera.image", qrPng(url).getPath());
        try {
            // The camera permission is granted up front, so no permission request comes between
            // the two clicks.
            shadowOf(chats.getApplication()).grantPermissions("android.permission.CAMERA");
            click(chats, "扫一扫");
            click(chats, "扫描识别");
            waitForText(chats, "你好呀名片");
            click(chats, "打开名片");
            waitFor(() -> chats.getSupportFragmentManager().findFragmentByTag("social:profile") != null);
            SocialFragment profile = (SocialFragment) chats.getSupportFragmentManager().findFragmentByTag("social:profile");
            // Scanning one's own card opens the profile route, whose routeObject must equal
            // AppConfig.getTorvivia().A.
            assertEquals(AppConfig.getTorvivia().A, profile.routeObject);
        } finally {
            System.clearProperty("nihaoya.camera.image");
        }
    }

    @Test
    public void albumImageWithSeveralCodesOffersChoiceThenSiteOpensAndTextCopies() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        openCard(chats);
        click(chats, "扫一扫");
        click(chats, "从相册识别");
        // The album pick is an ACTION_GET_CONTENT for a result. The test answers it with one image
        // holding two codes: the text "你好呀" and the site url.
        Intent pick = shadowOf(chats).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        String site = "https://example.org/hello";
        shadowOf(chats).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(qrPng("你好呀", site))));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // With more than one code, a list dialog offers the choice. Its ListView is found in the
        // dialog's view tree and must hold exactly the two codes.
        ListView choice = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance);
        assertEquals(2, choice.getAdapter().getCount());
        // Sorted: the site link comes first.
        assertEquals("1 · 外部网站", choice.getAdapter().getItem(0));
        // Clicking row 0 picks the site link, whose page shows the open and copy actions.
        choice.performItemClick(null, 0, 0);
        waitForText(chats, "外部网站");
        click(chats, "打开外部网站");
        Intent view = shadowOf(chats).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(site, view.getDataString());
        click(chats, "复制文本");
        ClipboardManager clipboard = (ClipboardManager) chats.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(site, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void scanResultsOver8192BytesOrEmptyAreDroppedAndRepeatsMerged() {
        String tooLong = "码".repeat(2731); // 8193 bytes in UTF-8
        // The input is b, the over-long text, an empty text, a, b. The long and empty texts are
        // dropped, the two b's merge into one, and the rest is sorted, leaving a then b.
        List<String> kept = SocialCodeFragment.uniqueSortedTexts(List.of(new DetectionResult(new Barcode("b")),
                new DetectionResult(new Barcode(tooLong)), new DetectionResult(new Barcode("")),
                new DetectionResult(new Barcode("a")), new DetectionResult(new Barcode("b"))));
        assertEquals(List.of("a", "b"), kept);
    }
}
