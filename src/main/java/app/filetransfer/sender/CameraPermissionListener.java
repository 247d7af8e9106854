/*
 * Click handler that asks for camera access on behalf of the scan screen. When the screen reports
 * that the permission is not yet held, it starts the system permission request with the screen's
 * own cameraRequestCode. The answer is then delivered to that screen's permission-result callback
 * under that code.
 */
package app.filetransfer.sender;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public CameraPermissionListener(LocScanActivity locScanActivity) {
        this.scanActivity = locScanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity locScanActivity = this.scanActivity;
        boolean showSuccess = LocScanActivity.shouldShowSuccess;
        Intrinsics.checkNotNullParameter(locScanActivity, "this$0");
        // If camera permission is already granted, the click does nothing.
        if (!locScanActivity.hasCameraPermission()) {
            ActivityCompat.requestPermissions(locScanActivity, new String[]{"android.permission.CAMERA"}, locScanActivity.cameraRequestCode);
        }
    }
}
