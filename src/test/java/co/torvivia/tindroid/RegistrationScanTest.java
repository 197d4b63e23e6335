/*
 * Drives the invite-code scanner on the registration screen under Robolectric with native
 * graphics, so that generated QR pictures really decode. Every test starts at the login screen and
 * has setUp open registration and then the scanner. A picture reaches the scanner in one of two
 * ways: on the camera path, a system property names the image file; on the album path, the test
 * answers the scanner's content request with a file Uri. Controls are found by their tag strings,
 * and each click drains the main looper so the next lookup sees its effect.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import chat.nihaoya.app.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The invite scanner, fed QR pictures through the camera stand-in and the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationScanTest {
    /**
     * The prefix put before an invite code to build a scanned link; the tests expect only the code
     * after it to land in the invite field.
     */
    static final String LINK = "https://invite.example/join/#code=";
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // The StandIns services start before the activity is built; every test in this class then
        // begins on the scanner screen.
        StandIns.start(RuntimeEnvironment.getApplication());
        activity = SignInTest.start();
        activity.findViewById(R.id.inviteRegister).performClick();
        // Runs the registration fragment's pending transaction, so the scan control exists before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        click("registration.scan");
    }

    @After
    public void tearDown() {
        // Clears the camera picture path so a later test cannot pick up the image that the camera
        // test set.
        System.clearProperty("nihaoya.camera.image");
    }

    View find(String tag) {
        // Searches the whole window tree and gives null when no view carries the tag; the tests
        // rely on that null to assert that a control is absent.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    void click(String tag) {
        // Fails with the tag named when the control is disabled, before any click is sent.
        assertTrue(tag + " enabled", find(tag).isEnabled());
        find(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks picture in the album that the scanner's album button opened. */
    void pickFromAlbum(File picture) throws Exception {
        click("registration.scan.album");
        // The album button must have started an activity for result with ACTION_GET_CONTENT; the
        // test then delivers a file Uri as its RESULT_OK data.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    String inviteField() {
        return ((EditText) find("registration.invite")).getText().toString();
    }

    @Test
    public void cameraScanFillsInTheInviteCode() throws Exception {
        // The camera path reads the image file named by this property; here it encodes the link
        // for the first listed invite code.
        System.setProperty("nihaoya.camera.image", Driver.qrPng(LINK + StandIns.INVITES.get(0)).getPath());
        // Granted up front, so the camera button scans at once instead of asking; the denied test
        // below covers the other branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click("registration.scan.camera");
        // The scan result is not ready right after the click, so waitFor polls until the use
        // button appears.
        waitFor(() -> find("registration.scan.use") != null);
        click("registration.scan.use");
        assertEquals(StandIns.INVITES.get(0), inviteField());
    }

    @Test
    public void severalAlbumCodesOfferAChoice() throws Exception {
        // One picture holding two QR codes, plain text and an invite link, so the scanner has to
        // offer a choice.
        pickFromAlbum(Driver.qrPng("hello", LINK + StandIns.INVITES.get(1)));
        // Candidates are numbered from 0 in their tags, so the appearance of index 1 shows that
        // both codes were listed.
        waitFor(() -> find("registration.scan.candidate.1") != null);
        // Sorted: "hello" comes before the link.
        click("registration.scan.candidate.1");
        click("registration.scan.use");
        // Only the code part of the chosen link ends up in the invite field.
        assertEquals(StandIns.INVITES.get(1), inviteField());
    }

    @Test
    public void nonInviteContentIsRefusedWithItsReason() throws Exception {
        // A web link that carries no invite code.
        pickFromAlbum(Driver.qrPng("https://example.com/not-an-invite"));
        waitFor(() -> find("registration.scan.again") != null);
        assertTrue(RegistrationTest.contains(activity.getWindow().getDecorView(), "这不是有效的邀请码"));
        // A refused scan offers no use button, only scan-again.
        assertNull(find("registration.scan.use"));
        // Scan-again resets the scanner, so the second album pick runs on the same screen.
        click("registration.scan.again");
        // A 34-character text of "T" and 33 ones; it is refused with its own message, which
        // differs from the first case.
        pickFromAlbum(Driver.qrPng("T" + "1".repeat(33)));
        waitFor(() -> find("registration.scan.again") != null);
        assertTrue(RegistrationTest.contains(activity.getWindow().getDecorView(), "这是钱包地址外形，不是邀请码"));
        assertNull(find("registration.scan.use"));
    }

    @Test
    public void anUnreadableAlbumFileAsksForAClearPicture() throws Exception {
        // An empty temporary file with a .png suffix, so the picked Uri points at bytes that hold
        // no image.
        File file = File.createTempFile("not-a-picture", ".png");
        file.deleteOnExit();
        pickFromAlbum(file);
        waitFor(() -> RegistrationTest.contains(activity.getWindow().getDecorView(), "没有读取成功，请从相册选择一张清晰的邀请码图片。"));
    }

    @Test
    public void deniedCameraPermissionExplainsTheWayOut() {
        // No permission is granted in this test, so the click requests it; the request code is
        // read back and a denial is delivered by hand.
        click("registration.scan.camera");
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(request, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The denial brings up a dialog with this title, and the camera button stays enabled so
        // the user can try again.
        assertEquals("相机权限未开启", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(find("registration.scan.camera").isEnabled());
    }
}
