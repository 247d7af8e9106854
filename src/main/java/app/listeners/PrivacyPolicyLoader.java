/*
 * Reads the bundled privacy.txt asset line by line into a StringBuilder supplied by the caller,
 * then posts a PrivacyTextSetter to the main looper so the TextView is updated on the UI thread.
 * The setter reads that same builder after this method returns.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyLoader implements Runnable {
  public PrivacyPolicyLoader(LocMainActivity activity, StringBuilder total, TextView textView) {
    this.activity = activity;
    this.total = total;
    this.textView = textView;
  }
  
  @Override
  public final void run() {
    Activity activity = this.activity;
    StringBuilder total = this.total;
    TextView textView = this.textView;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(total, "$total");
    try {
      InputStreamReader inputStreamReader = new InputStreamReader(activity.getAssets().open("privacy.txt"));
      BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
      while (true) {
        String line = bufferedReader.readLine();
        if (line != null) {
          // readLine strips line endings and nothing is added between lines, so line breaks in the
          // file are lost; layout comes from the HTML markup parsed later.
          total.append(line);
          continue;
        } 
        bufferedReader.close();
        break;
      } 
    } catch (IOException assets) {
      assets.printStackTrace();
    } 
    // The text is shown even if reading failed part-way
    Handler handler = new Handler(activity.getMainLooper());
    handler.post(new PrivacyTextSetter(textView, total));
  }
  
  public final LocMainActivity activity;
  
  public final StringBuilder total;
  
  public final TextView textView;
}
