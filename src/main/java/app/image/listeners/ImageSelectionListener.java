package app.image.listeners;

/** An album row tapped open or closed. */
public interface ImageSelectionListener {
    void onGroupExpandChanged(boolean expanded, int position);
}
