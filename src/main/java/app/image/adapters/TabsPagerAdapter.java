package app.image.adapters;

import android.content.Context;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import d.o.b.c0;
import d.o.b.j0;
import d.o.b.m;

import app.image.bucket.ImagesFragment;
import app.image.bucket.LocImageFragment;

public final class TabsPagerAdapter extends j0 {
  public Context context;

  @Override
  public int c() {
    return 2;
  }

  public TabsPagerAdapter(Context context, c0 fm) {
    super(fm);
    this.context = context;
  }

  @Override
  public CharSequence d(int position) {
    CharSequence heading;
    switch (position) {
      case 0: {
        heading = this.context.getString(R.string.tab_photos);
        break;
      }
      case 1: {
        heading = this.context.getString(R.string.tab_albums);
        break;
      }
      default: {
        heading = this.context.getString(R.string.tab_error);
        break;
      }
    }
    return heading;
  }

  @Override
  public m k(int position) {
    m fragment;
    switch (position) {
      case 0: {
        fragment = new ImagesFragment();
        break;
      }
      case 1: {
        fragment = new LocImageFragment();
        break;
      }
      default: {
        fragment = new ImagesFragment();
        break;
      }
    }
    return fragment;
  }
}
