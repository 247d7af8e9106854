/*
 * Handles the rate dialog's button: it records that the user answered, then sends ratings above
 * four stars to the app's store page and lower ones to a prefilled feedback mail, unless the
 * feedback label reads "no thanks". The dialog is dismissed at the end whichever branch runs.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.StringUtils;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RateUsClickListener implements View.OnClickListener {
    public final LocMainActivity activity;
    public final TextView feedbackText;
    public final MaterialRatingBar ratingBar;

    public RateUsClickListener(LocMainActivity activity, TextView feedbackText, MaterialRatingBar ratingBar) {
        this.activity = activity;
        this.feedbackText = feedbackText;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        RatingBar stars = ratingBar;
        // The flag is saved before any branch, so it is set even when the user declined with "no
        // thanks".
        activity.getSharedPref().edit().putBoolean("rateUsClicked", true).apply();
        if (!StringUtils.equals(feedbackText.getText().toString(), "no thanks", true)) {
            // High ratings go to the store page, the rest to a feedback mail
            if (stars.getRating() > 4.0F) {
                // The test is strict, so a rating of exactly 4.0 takes the mail path, while 4.5 or
                // 5.0 opens the store page.
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Subject and body are URI-encoded so their spaces survive inside the mailto link.
                String mailUri = "mailto:" + "support@app.example" + "?&subject="
                        + Uri.encode("Sample Transfer App") + "&body="
                        + Uri.encode("Enter here");
                try {
                    activity.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(mailUri)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        activity.getRateDialog().dismiss();
    }
}
