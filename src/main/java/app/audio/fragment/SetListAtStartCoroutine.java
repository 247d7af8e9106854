package app.audio.fragment;

import android.util.Log;

import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.event.BucketModel;
import g.j.b.d_2;

@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locAudioFrag.LocAudioAlbumFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "LocAudioAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends g.h.j.a.h_2 implements g.j.a.p {

    public final SetListScope scope;

    public SetListAtStartCoroutine(SetListScope setListScope, g.h.d_2<? super SetListAtStartCoroutine> continuation) {
        super(2, (g.h.d_2) continuation);
        this.scope = setListScope;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object obj, g.h.d_2<?> continuation) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new SetListAtStartCoroutine(this.scope, (g.h.d_2) continuation);
    }

    @Override
    public Object d(Object obj, Object continuation) {
        new SetListAtStartCoroutine(this.scope, (g.h.d_2) continuation).g(g.f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            BucketModel defList = this.scope.defList;
            if (defList == null) {
                d_2.k("defList");
                throw null;
            }
            // The loop runs exactly once, so list holds one entry unless the conversion throws,
            // and the isEmpty check below then always passes.
            ArrayList<BucketModel> list = new ArrayList<>(1);
            for (int i = 0; i < 1; i++) {
                String json = new e.d.f.i_2().f(defList, BucketModel.class);
                d_2.d(json, "Gson().toJson(this, Even\u2026udiosBuckets::class.java)");
                list.add((BucketModel) new e.d.f.i_2().b(json, BucketModel.class));
            }
            LocAudioFragment fragment = this.scope.activity;
            if (fragment == null) {
                d_2.k("activity");
                throw null;
            }
            // Clears the old list object in place, so any holder of it sees it empty. audios is
            // then pointed at the new buckets list.
            fragment.audios.clear();
            if (!list.isEmpty()) {
                LocAudioFragment fragment2 = this.scope.activity;
                if (fragment2 == null) {
                    d_2.k("activity");
                    throw null;
                }
                BucketModel first = list.get(0);
                d_2.b(first);
                ArrayList<AudioBucket> buckets = first.buckets;
                fragment2.audios = buckets;
            }
            return "GotResult";
        } catch (Exception exception) {
            Log.i("exceptionImageAdapter", d_2.j("doInBackground: ", exception));
            return "GotResult";
        }
    }
}
