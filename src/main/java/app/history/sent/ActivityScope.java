package app.history.sent;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

    /**
     * Coroutine scope for a HisSentAppFrag. The fragment is read from the weak reference once,
     * here, and then held in a strong field.
     */
    public final class ActivityScope implements CoroutineScope {
        public Job job = FileUtils.createJob(null, 1, null);
        public HisSentAppFrag activity;

        public WeakReference<HisSentAppFrag> activityReference;

        public ActivityScope(HisSentAppFrag context){
            Intrinsics.checkNotNullParameter(context, "context");
            this.activityReference = new WeakReference<>(context);
            this.activity = activityReference.get();
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Launches attach to whatever job holds at the time, so reassigning job changes the
            // parent of later tasks.
            return kotlinx.coroutines.Dispatchers.getMain().plus((CoroutineContext)this.job);
        }
    }
