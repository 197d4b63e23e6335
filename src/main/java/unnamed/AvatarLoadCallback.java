/*
 * Puts a downloaded avatar on a contact row of a SocialFragment and then refreshes the list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

/**
 * Puts my downloaded avatar on its row of the "me" page (kind 3), unless the page has reloaded
 * since the download started.
 */
public final class AvatarLoadCallback implements MediaCallback {
    public final int kind;
    public final SocialFragment fragment;
    public final int generation;
    public final ContactItem item;

    public AvatarLoadCallback(SocialFragment fragment, int generation, ContactItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.generation = generation;
        this.item = item;
    }

    @Override
    public final void onMedia(byte[] bytes, SocialApi.Failure failure) {
        // The result is dropped after a failed download, after a reload of the page since the
        // request began (loadGeneration has moved on), or when the page can no longer be viewed.
        if (bytes == null || generation != fragment.loadGeneration || !fragment.isViewable()) return;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes that don't decode to a bitmap leave the row unchanged.
        if (bitmap == null) return;
        // Both the fragment and the item keep the bitmap before the list is redrawn.
        fragment.avatar = bitmap;
        item.bitmap = bitmap;
        fragment.refreshList();
    }
}
