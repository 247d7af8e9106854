/*
 * Supplies a two-tab ViewPager: tab 0 holds ImagesFragment under the photos title, and tab 1 holds
 * LocImageFragment under the albums title. Titles come from string resources through the stored
 * Context.
 */
package app.image.adapters;

import android.content.Context;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.image.bucket.ImagesFragment;
import app.image.bucket.LocImageFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
  public Context context;

  @Override
  public int getCount() {
    // Fixed at two, so the default branches below are reached only by direct calls with other
    // positions.
    return 2;
  }

  public TabsPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  @Override
  public CharSequence getPageTitle(int position) {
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
  public Fragment getItem(int position) {
    Fragment fragment;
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
