/*
 * Exercises the avatar and cover editor. A photo is picked from the album or taken with the
 * camera, cropped and uploaded, then checked where it is shown: on the "me" row, or on the cover
 * page of the user's profile. Each run paints its photo one random colour and recognises the
 * upload by sampling the centre pixel of the shown bitmap, so an older image in another colour
 * fails the check. Two more tests interrupt an upload and settle it through "确认上次提交".
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfig;

/** Avatar and cover from the album or the camera, cropped and uploaded, and a user's cover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialMediaTest {
    /** A photo of one colour that no earlier run used, so the test can tell its upload from older ones. */
    final int colour = new Random().nextInt(0x1000000);

    /**
     * The photo is 800 by 600, which is 4:3, so the square avatar check and the 16:9 cover check
     * both depend on the crop, not on the source shape.
     */
    BufferedImage photo() {
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 800; x++) for (int y = 0; y < 600; y++) image.setRGB(x, y, colour);
        return image;
    }

    /** Whether the middle of bitmap shows the photo's colour (JPEG keeps it within a few steps). */
    boolean showsPhoto(Bitmap bitmap) {
        // Every pixel of a single-colour photo has that colour, so the centre pixel is enough.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // colour holds 0xRRGGBB, and the shift binds tighter than &, so ">> 16 & 255" takes red.
        // Each channel must lie within 11 of the photo's value; for colour 0x204060, red may run
        // from 21 to 43.
        return Math.abs(Color.red(pixel) - (colour >> 16 & 255)) < 12 && Math.abs(Color.green(pixel) - (colour >> 8 & 255)) < 12
                && Math.abs(Color.blue(pixel) - (colour & 255)) < 12;
    }

    /** Opens my avatar or cover editor from the "me" tab. */
    static SocialMediaFragment openEditor(ChatsActivity chats, String row) throws Exception {
        // The first row, my nickname, leads to my profile editor.
        SocialFragment me = (SocialFragment) chats.getSupportFragmentManager().findFragmentByTag("social:me");
        // The first row has loaded once its subtitle starts with "你好呀号". Its title is the nickname
        // that opens the profile editor.
        waitFor(() -> !me.items.isEmpty() && me.items.get(0).subtitle.startsWith("你好呀号"));
        click(chats, me.items.get(0).title);
        click(chats, row);
        waitForText(chats, "从相册选择");
        // Returns the editor only after "从相册选择" appears, by which time the fragment tagged
        // "social:media" is present.
        return (SocialMediaFragment) chats.getSupportFragmentManager().findFragmentByTag("social:media");
    }

    /** Picks the photo in the album the editor opens; the crop controls come up. */
    void pickFromAlbum(ChatsActivity chats) throws Exception {
        click(chats, "从相册选择");
        Intent pick = shadowOf(chats).getNextStartedActivityForResult().intent;
        // The test answers the album request with a JPEG of the photo written to a temp file.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        ImageIO.write(photo(), "jpg", file);
        shadowOf(chats).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // "确认使用" appears only once the crop controls are up.
        waitForText(chats, "确认使用");
    }

    /** Answers the editor's camera permission request as the platform's permission screen does. */
    static void answerCameraPermission(ChatsActivity chats, int answer) {
        // The permission request shows up as an activity started for result. It is answered with
        // the names and results extras, then the main looper is idled so the editor handles the
        // answer.
        ShadowActivity.IntentForResult request = shadowOf(chats).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.CAMERA, shadowOf(chats).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(chats).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {answer}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void settle() {
        Driver.settle();
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndShownOnMePage() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        openEditor(chats, "头像");
        pickFromAlbum(chats);
        click(chats, "放大");
        click(chats, "确认使用");
        // The editor closes once the profile names the upload; back on "me", the row shows it.
        waitFor(() -> chats.getSupportFragmentManager().findFragmentByTag("social:media") == null);
        // The editor's closing leaves the profile editor open, so one back step returns to "me".
        chats.onBackPressed();
        SocialFragment[] me = new SocialFragment[1];
        // The "me" fragment is looked up on every poll. Its first row's bitmap must carry this
        // run's colour, which rules out an older avatar.
        waitFor(() -> (me[0] = (SocialFragment) chats.getSupportFragmentManager().findFragmentByTag("social:me")) != null
                && !me[0].items.isEmpty() && me[0].items.get(0).bitmap != null && showsPhoto(me[0].items.get(0).bitmap));
        Bitmap avatar = me[0].items.get(0).bitmap;
        // The avatar must be square even though the photo is 4:3.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }

    @Test
    public void coverFromCameraIsUploadedThenShownOnTheCoverPage() throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        openEditor(chats, "个人封面");
        // The camera permission is asked first: refused, the editor says so; granted, the camera opens.
        click(chats, "拍摄照片");
        // A refusal must leave the editor telling the user to use the album. The second attempt
        // asks again and is granted.
        answerCameraPermission(chats, PackageManager.PERMISSION_DENIED);
        waitForText(chats, "这台设备没有可用相机，请从相册选择");
        click(chats, "拍摄照片");
        answerCameraPermission(chats, PackageManager.PERMISSION_GRANTED);
        Intent capture = shadowOf(chats).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes its picture to the file the editor handed it.
        try (OutputStream out = chats.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(photo(), "jpg", out);
        }
        shadowOf(chats).receiveResult(capture, Activity.RESULT_OK, null);
        click(chats, "确认使用");
        waitFor(() -> chats.getSupportFragmentManager().findFragmentByTag("social:media") == null);

        // My profile page, as a card link opens it, leads to the cover.
        ContactProfileActivity profile = Robolectric.buildActivity(ContactProfileActivity.class,
                new Intent().putExtra("uid", AppConfig.getTorvivia().A)).setup().get();
        click(profile, "个人封面");
        SocialCoverFragment cover = (SocialCoverFragment) profile.getSupportFragmentManager().findFragmentByTag("social:cover");
        // The drawable is read only after the status text has become "个人封面".
        waitFor(() -> "个人封面".contentEquals(cover.statusText.getText()));
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) cover.coverImage.getDrawable()).getBitmap();
        assertTrue(showsPhoto(shown));
        // The cover must be 16:9 within 0.02; an 800 by 450 crop, for example, gives 1.778.
        assertEquals(16 / 9f, shown.getWidth() / (float) shown.getHeight(), 0.02f);
    }

    @Test
    public void uploadWhoseAnswerWasLostIsConfirmedThroughItsOperation() throws Exception {
        interruptedUploadIsSettled("standin.social.lose-reply");
    }

    @Test
    public void uploadThatNeverArrivedIsResentWhenItsOperationIsUnknown() throws Exception {
        interruptedUploadIsSettled("standin.social.lose-request");
    }

    /** An avatar upload that the stand-in interrupts as the setting says, settled with "确认上次提交". */
    void interruptedUploadIsSettled(String setting) throws Exception {
        ChatsActivity chats = signIn("alice", "secret12345", "我");
        SocialMediaFragment editor = openEditor(chats, "头像");
        pickFromAlbum(chats);
        // The property's value is the upload path. It stays set only until the failure shows, so
        // the settling request goes through normally.
        System.setProperty(setting, "me/media/avatar");
        try {
            click(chats, "确认使用");
            waitForText(chats, "服务暂时不可用");
        } finally {
            System.clearProperty(setting);
        }
        // Nothing else can be done to the image until the last submit is known.
        assertEquals(null, find(chats.getWindow().getDecorView(), "从相册选择"));
        click(chats, "确认上次提交");
        waitFor(() -> chats.getSupportFragmentManager().findFragmentByTag("social:media") == null);
        // Once the upload is settled the editor closes, and its draft is cleared.
        assertEquals(null, editor.draft);
    }
}
