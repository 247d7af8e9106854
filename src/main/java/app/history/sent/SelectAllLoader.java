/*
 * Coroutine body that applies a select-all or select-none choice to the fragment's allApps list.
 * It empties checkedApps first. When the controller's flag is set, it marks each app selected and
 * adds it to checkedApps. Otherwise it clears each app's selected flag and leaves checkedApps
 * empty.
 */
package app.history.sent;

import android.util.Log;

import app.coroutines.util.FileUtils;

import app.filelist.model.FileItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

    @DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisSentAppFrag$Companion$SelectAllData$doInBackground$2", f = "HisSentAppFrag.kt", l = {}, m = "invokeSuspend")

    public final class SelectAllLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        // Supplies the fragment's lists and the selectAllFlag that picks the branch.
        public final SelectAllController parent;
        public SelectAllLoader(SelectAllController parent, Continuation<? super SelectAllLoader> completion){
            super(2, (Continuation) completion);
            this.parent=parent;
        }

       @Override
       public Object invoke(Object scope, Object completion){
            // Runs the body of a fresh instance at once and returns the fixed marker string.
            new SelectAllLoader(parent, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
            return "GotResult";
        }

     @Override
     public final Object invokeSuspend(Object result){
            FileUtils.throwOnFailure(result);
            try {
                // Clearing first keeps checkedApps free of duplicates when select-all runs twice
                // in a row.
                parent.activity.checkedApps.clear();
                if (parent.selectAllFlag) {
                    for(FileItem item : parent.activity.allApps){
                        item.selected = true;

                        // The same objects are stored, so checkedApps and allApps share items.
                        // With 4 apps, checkedApps ends holding those 4.
                        parent.activity.checkedApps.add(item);
                    }
                } else {

                    for (FileItem item : parent.activity.allApps){

                    // Deselect only resets the flags, since checkedApps was already emptied above.
                    item.selected = false;
                }
                }
            } catch (Exception e) {
                // A failure part-way leaves the items before it already changed. The failure is
                // only logged.
                Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
                return "GotResult";
            }
            return "GotResult";
        }

     @Override
     public final Continuation<Unit> create(Object value, Continuation<?> completion){
            // Builds a new instance bound to the same controller for the coroutine machinery.
            return (Continuation<Unit>) (Continuation) new SelectAllLoader(parent, (Continuation) completion);
        }
    }
