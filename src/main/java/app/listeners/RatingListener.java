package app.listeners;

import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements the rating bar's b_2 interface and keeps the TextView given at construction.
 */
public final class RatingListener implements MaterialRatingBar.OnRatingChangeListener {
  public RatingListener(TextView textView) {
    this.textView = textView;
  }
  
  /**
   * Names what the rate dialog's button will do: store page above 4 stars, feedback mail below,
   * and "No Thanks" with no stars.
   */
  @Override
  public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
    textView.setText(rating > 4.0F ? "Rate Us" : rating > 0.0F ? "Feedback" : "No Thanks");
  }
  public final TextView textView;
}
