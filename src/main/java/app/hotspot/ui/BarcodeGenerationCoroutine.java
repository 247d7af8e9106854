/*
 * A coroutine body that turns a hotspot's name, password and MAC into a QR bitmap. It reads from a
 * HotspotReceiver state object and writes the result back into that same object. create builds a
 * fresh instance that holds the same state and the given continuation. invoke creates that
 * instance and runs invokeSuspend on it at once. The caller then reads the bitmap from the state
 * object, not from the return value.
 */
package app.hotspot.ui;

import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot$Companion$TextToBarcodeCoroutine$doInBackground$2", f = "LocReceiveHotspot.kt", l = {}, m = "invokeSuspend")
public final class BarcodeGenerationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Read for the name, password, MAC and activity, and written with the bitmap, so it is input
    // and output at once.
    public final HotspotReceiver $state;

    public BarcodeGenerationCoroutine(HotspotReceiver hotspotReceiver, Continuation<? super BarcodeGenerationCoroutine> continuation) {
        // Arity 2 matches Function2: one argument for the receiver, one for the continuation.
        super(2, (Continuation) continuation);
        this.$state = hotspotReceiver;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BarcodeGenerationCoroutine(this.$state, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Continuation, or the cast throws ClassCastException before
        // any work is done.
        return ((BarcodeGenerationCoroutine) (Object) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // QR payload: name, password and MAC joined by fixed separators
            StringBuilder sb = new StringBuilder();
            sb.append(this.$state.hotspotName);
            sb.append("|LUKO|");
            sb.append(this.$state.hotspotPass);
            sb.append("|LukoMac|");
            sb.append(this.$state.hotspotMac);
            LocReceiveHotspot locReceiveHotspot = this.$state.activity;
            String payload = sb.toString();
            // The same size is passed for both dimensions, so the QR is square. For example, name
            // "Net", pass "abc" and MAC "aa" give the payload "Net|LUKO|abc|LukoMac|aa".
            int i = locReceiveHotspot.qrCodeSize;
            HotspotReceiver hotspotReceiver = this.$state;
            hotspotReceiver.bitmap = LocReceiveHotspot.createQrBitmap(locReceiveHotspot, payload, i, i);
        } catch (Exception e) {
            // On failure the bitmap keeps whatever value it had before, possibly null, and only a
            // log line records the exception.
            Log.i("checkHotSpot", "doInBackground: " + e);
        }
        // The same string comes back after a caught exception, so success can only be told from
        // the bitmap field.
        return "GotResult";
    }
}
