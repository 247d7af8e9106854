/*
 * Click handler that does nothing; the single static instance can be reused wherever a listener is
 * required.
 */
package app.receiver.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
