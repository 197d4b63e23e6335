/*
 * Runs one action of the code page, chosen by kind, against the fragment's fields and helpers,
 * which are read when the action runs rather than when it is built. Kinds 3 and 6 share a guard:
 * they do nothing unless the fragment is ready and no load is running, then set loading and redraw
 * before the request goes out so the page shows the busy state. Any kind not listed, 12 included,
 * starts the camera.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.torvivia.tindroid.SocialCodeFragment;

import org.json.JSONObject;

/**
 * Buttons and timers of the code page: 0 pick a picture to scan, 1 open the scanned site, 2 copy
 * the scanned text, 3 confirm the last card refresh, 4 share and 5 save my card's QR, 6 refresh my
 * card (the old one stops working), 7 open the scanner, 9 reload the card when it expires, 12
 * start the camera.
 */
public final class CardAction implements Runnable {
    public final int kind;
    public final SocialCodeFragment fragment;

    public CardAction(SocialCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SocialCodeFragment f = fragment;
        switch (kind) {
            case 0:
                f.galleryPicker.launch("image/*");
                break;
            case 1:
                // The scanned text goes through parseExternalLink, which gives it back only when
                // it is an http or https address with a host and is not a card link.
                f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CodeParser.parseExternalLink(f.rawContent))));
                break;
            case 2: {
                ClipboardManager clipboard = (ClipboardManager) f.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("二维码内容", f.rawContent));
                break;
            }
            case 3:
                if (!f.isReady() || f.loading) return;
                // Setting loading before sending means a second tap returns at the guard above
                // until loading is cleared again.
                f.loading = true;
                f.renderCard();
                f.submitStore.execute(f.owner, new SocialCodeCallback(f, 1));
                break;
            case 4:
                f.shareCard(false);
                break;
            case 5:
                f.shareCard(true);
                break;
            case 6:
                if (!f.isReady() || f.loading) return;
                f.loading = true;
                f.renderCard();
                f.submitStore.enqueue(f.owner, "POST", "me/card", new JSONObject(), new SocialCodeCallback(f, 2));
                break;
            case 7:
                f.pushFragment(SocialCodeFragment.newInstance("scan", ""), "social:scan");
                break;
            case 9:
                f.loadCard(null);
                break;
            default:
                f.startCamera();
                break;
        }
    }
}
