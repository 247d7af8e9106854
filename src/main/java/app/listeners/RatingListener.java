package app.listeners;

import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements the rating bar's b_2 interface and keeps the TextView given at construction.
 */
public final class RatingListener implements MaterialRatingBar.b_2 {
  public RatingListener(TextView textView) {
    this.textView = textView;
  }
  
  public final TextView textView;
}
