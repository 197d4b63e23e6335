/*
 * Only a public handle on the picker's RecyclerView lives in this class.
 */
package co.torvivia.tindroid;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseFragment;

/** The chat wallpaper picker: a pattern tab and an image tab over one list of wallpapers. */
public final class WallpaperFragment extends BaseFragment {
    public RecyclerView wallpaperList;
}
