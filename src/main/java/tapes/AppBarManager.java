package tapes;

/**
 * Behaviour for controlling the app bar of a screen.
 *
 */
public interface AppBarManager {

    /**
     * Expands the app bar.
     */
    void expandAppBar();

    /**
     * Collapses the app bar.
     */
    void collapseAppBar();

    /**
     * Returns the visible height available for the RecyclerView in pixels.
     */
    int getVisibleHeightForRecyclerViewInPx();
}
