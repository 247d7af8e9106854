/*
 * Handles the send button on the send screen. It checks location, then Wi-Fi, then the selection,
 * and only when all three pass does it hand the selected items on by a sticky EventBus post and
 * leave the screen. Failures in the checks or calls end the tap silently.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SendClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    @Override
    public final void onClick(View view) {
        LocSendActivity activity = this.activity;
        int mode = LocSendActivity.defaultMode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // checkLocationEnabled returning false stops the tap here, without any message from
            // this listener.
            if (!activity.checkLocationEnabled()) {
                return;
            }
            // Wi-Fi counts as on by default: an unset wifiManager throws inside the inner try, the
            // exception is printed, and isWifiEnabled stays true.
            boolean isWifiEnabled = true;
            try {
                WifiManager wifiManager = activity.wifiManager;
                if (wifiManager != null) {
                    isWifiEnabled = wifiManager.isWifiEnabled();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isWifiEnabled) {
                if (activity.selectedItems.size() > 0) {
                    EventBus.getDefault().postSticky(activity.selectedItems);
                    // In hotspot or send-more mode only this screen closes and no scan screen
                    // starts; otherwise LocScanActivity opens before this screen finishes.
                    if (activity.isHotSpot || activity.isSendMore) {
                        activity.finish();
                        return;
                    }
                    activity.startActivity(new Intent(activity, LocScanActivity.class));
                    activity.finish();
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "No item selected", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.showWifiDialog();
        } catch (Exception unused) {
        }
    }

    public SendClickListener(LocSendActivity activity) {
        this.activity = activity;
    }
}
