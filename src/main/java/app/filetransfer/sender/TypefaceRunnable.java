/*
 * Runnable that applies a typeface style to a TextView when run, so the change can be posted to
 * the UI thread; the null family keeps the default typeface.
 */
package app.filetransfer.sender;

import android.view.View;
import android.widget.TextView;

public final class TypefaceRunnable implements Runnable {
    public final int style;
    public final View view;

    public TypefaceRunnable(View tv, int typeFaceType) {
        this.view = tv;
        this.style = typeFaceType;
    }

    @Override
    public final void run() {
        View tv = this.view;
        int typeFaceType = this.style;
        ((TextView) tv).setTypeface(null, typeFaceType);
    }
}
