package app.dorratro.fragment;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.event.BucketsLoadedEvent;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Replaces the fragment's buckets with the audioBuckets of the loader's defList.
 */
@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.dorraTroFrag.DorraTroAlbumFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "DorraTroAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final DefListLoader instance;

    @Override
    public Object d(Object value, Object completionValue) {
        b.a.y scope = (b.a.y) value;
        g.h.d_2 completion = (g.h.d_2) completionValue;
        new SetListAtStartCoroutine(instance, completion).g(g.f_2.a);
        return "GotResult";
    }


    public SetListAtStartCoroutine(DefListLoader loader, g.h.d_2<? super SetListAtStartCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.instance = loader;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object value, g.h.d_2<?> completion) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new SetListAtStartCoroutine(
                instance, (g.h.d_2) completion);
    }

    @Override
    public final Object g(Object value) {
        FileUtils.throwOnFailure(value);
        try {
            // The one-element array means the loop body runs exactly once, for defList.
            BucketsLoadedEvent[] events = new BucketsLoadedEvent[1];
            BucketsLoadedEvent arrBucket = instance.defList;
            if (arrBucket == null) {
                g.j.b.d_2.k("defList");
                throw null;
            }
            events[0] = arrBucket;
            ArrayList<BucketsLoadedEvent> finalVideoList = new ArrayList<>(1);

            int i = 0;
            while (i < 1) {
                BucketsLoadedEvent thisBuck = events[i];
                Objects.requireNonNull(thisBuck);
                // defList is written to a string and read back. The list holds the read-back
                // object, and buckets below come from it, not from defList itself.
                String json = new e.d.f.i_2().f(thisBuck, BucketsLoadedEvent.class);
                g.j.b.d_2.d(json, "Gson().toJson(this, Even\u2026VideoBuckets::class.java)");
                finalVideoList.add((BucketsLoadedEvent) new e.d.f.i_2().b(json, BucketsLoadedEvent.class));

                i += 1;
            }
            VideoBucketFragment fragment = instance.activity;
            if (fragment == null) {
                g.j.b.d_2.k("activity");
                throw null;
            }
            // finalVideoList holds one entry by this point, so the clear is followed by the
            // replacement unless an exception occurs in between.
            fragment.buckets.clear();
            if (!finalVideoList.isEmpty()) {
                VideoBucketFragment videoBucketFragment = instance.activity;
                if (videoBucketFragment == null) {
                    g.j.b.d_2.k("activity");
                    throw null;
                }
                BucketsLoadedEvent first = finalVideoList.get(0);
                g.j.b.d_2.b(first);
                ArrayList<AudioBucket> audioBuckets = first.audioBuckets;
                g.j.b.d_2.e(audioBuckets, "<set-?>");
                // buckets now refers to the read-back event's list rather than the list that was
                // just cleared.
                videoBucketFragment.buckets = audioBuckets;
            }
        } catch (Exception e) {
            // An exception is only logged. If it happens after the clear, buckets is left empty.
            Log.i("exceptionImageAdapter"
                    , g.j.b.d_2.j("doInBackground: ", e));
        }
        return "GotResult";
    }
}
