/*
 * Holds references to five views of a hotspot screen: the root linear layout, a frame layout, a
 * progress bar, a list layout and a top relative layout. They are public final fields, set once by
 * the constructor and read directly by callers.
 */
package app.ui.hotspot;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HotspotLayoutBinding {
    public final LinearLayout rootLayout;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    public final LinearLayout listLayout;

    public final RelativeLayout topLayout;

    /**
     * The constructor takes more views than it stores. The five kept views are assigned exactly as
     * passed, with no null checks, so a null argument shows up only when a caller reads that
     * field.
     */
    public HotspotLayoutBinding(LinearLayout rootLayout,final TextView recentResult,
                                        final ImageView recentResultIcon, final RelativeLayout recentResultFrame,
                                        final TextView recentResultSize, final TextView recentResultName,
                                        final ImageView recBackPress, final TextView recFileSize,
                                        final TextView recFileMB, final ImageView sendIcon,
                                        final RelativeLayout sendPanel, final TextView sendSize,
                                        final FrameLayout frameLayout, final ProgressBar progressBar,
                                        final LinearLayout listLayout, final RelativeLayout topLayout) {
        // Each assignment matches a field of the same name, and the other parameters are not
        // referenced here.
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.listLayout = listLayout;
        this.topLayout = topLayout;
    }
}
