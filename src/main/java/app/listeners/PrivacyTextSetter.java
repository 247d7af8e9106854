/*
 * Sets a TextView to the HTML rendering of the text held in a shared StringBuilder, after trimming
 * both ends. PrivacyPolicyLoader posts it to the main thread once the builder is filled.
 */
package app.listeners;

import android.text.Html;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyTextSetter implements Runnable {
  public PrivacyTextSetter(TextView textView, StringBuilder total) {
    this.textView = textView;
    this.total = total;
  }
  
  @Override
  public final void run() {
    TextView textView = this.textView;
    StringBuilder total = this.total;
    Intrinsics.checkNotNullParameter(total, "$total");
    CharSequence charSequence = total.toString();
    Intrinsics.checkNotNullExpressionValue(charSequence, "total.toString()");
    // Trim whitespace and control characters from both ends
    int endIndex = charSequence.length() - 1;
    int startIndex = 0;
    boolean startFound = false;
    while (startIndex <= endIndex) {
      boolean match;
      // Any character with code 32 or below counts as trimmable. The start moves forward to the
      // first other character, then the end moves back. For "  <b>Hi</b>\n", startIndex stops at 2
      // and endIndex goes from 11 to 10, giving "<b>Hi</b>".
      if (Intrinsics.compare(charSequence.charAt(!startFound ? startIndex : endIndex), 32) <= 0) {
        match = true;
      } else {
        match = false;
      } 
      if (!startFound) {
        if (!match) {
          startFound = true;
        } else {
          startIndex++;
        } 
        continue;
      } 
      if (!match) {
        break;
      } 
      endIndex--;
    } 
    // An empty or all-blank builder leaves startIndex at endIndex + 1, so the view gets an empty
    // string.
    textView.setText(Html.fromHtml(charSequence.subSequence(startIndex, endIndex + 1).toString()));
  }
  
  public final TextView textView;
  
  public final StringBuilder total;
}
