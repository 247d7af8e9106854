package app.ui.tabs;

import android.content.Context;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import d.o.b.c0;
import d.o.b.j0;
import d.o.b.m;

import app.history.files.ReceivedFilesFragment;
import app.history.files.ReceivedCategoriesFragment;

public final class TabPagerAdapter extends j0 {
    public Context context;

    public TabPagerAdapter(Context context, c0 fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int c() {
        // Fixed at two tabs.
        int tabCount = 2;
        return tabCount;
    }

    @Override
    public CharSequence d(int position) {
        // Only position 1 gets the sent title. All other positions get the receive title.
        int titleRes = R.string.tab_receive;
        if (position == 1) {
            titleRes = R.string.tab_sent;
        }
        return this.context.getString(titleRes);
    }

    @Override
    public m k(int position) {
        // Position 1 gets ReceivedCategoriesFragment. Position 0 and any other position get
        // ReceivedFilesFragment.
        if (position != 0)
            return position != 1 ? new ReceivedFilesFragment() : new ReceivedCategoriesFragment();
        else
            return new ReceivedFilesFragment();
    }
}
