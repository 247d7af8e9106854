package app.gallery.listeners.callback;

/** A video bucket header was expanded or collapsed. */
public interface VideoBucketCallback {
    void onGroupExpandChanged(boolean expand, int groupPosition);
}
