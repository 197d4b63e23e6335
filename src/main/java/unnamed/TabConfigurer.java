package unnamed;

/** Sets up the tab at a position when tabs are bound to pages. */
public interface TabConfigurer {
    void onTileUpdate(TabHandle tab, int position);
}
