package app.history.sent;

import app.coroutines.util.FileUtils;

import app.filetransfer.sender.apps.AppInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

    /**
     * Coroutine scope that carries the app list for ListLoader. The fragment is read from the weak
     * reference once, here, and kept in a strong field.
     */
    public final class ListScope implements CoroutineScope {
        public Job job = FileUtils.createJob(null, 1, null);
        public List<AppInfo> items;
        public SentAppsFragment activity;

         public WeakReference<SentAppsFragment> activityReference;

        public ListScope(SentAppsFragment context, List<AppInfo> items){
            Intrinsics.checkNotNullParameter(context, "context");
            // items is stored as given, with no null check.
            this.items=items;
            this.activityReference = new WeakReference<>(context);
            this.activity = activityReference.get();
        }

            @Override
            public CoroutineContext getCoroutineContext() {
            b.a.w dispatcher = b.a.f0.a;
            return b.a.a.m.b.plus((CoroutineContext)this.job);
        }
    }
