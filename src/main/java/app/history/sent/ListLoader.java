/*
 * Coroutine body that copies each entry of a ListScope's list into a new FileItem and loads an app
 * icon for it from its path. It appends each copy to the scope fragment's allApps list. Entries
 * are visited by index from first to last. An exception stops the copy and is logged, and the
 * items already appended stay in place.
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

    @DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisSentAppFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisSentAppFrag.kt", l = {}, m = "invokeSuspend")
    public final class ListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        // The scope supplies the source list and the fragment that receives the copies. The same
        // scope is passed to every instance built by invoke and create.
        public final ListScope parent;

        public ListLoader(ListScope scope, Continuation<? super ListLoader> completion){
            super(2, (Continuation) completion);
            parent=scope;
        }

       @Override
       public Object invoke(Object scope, Object completion){
            // Builds a fresh instance for the given continuation and runs its body at once. Its
            // return value is dropped, and the fixed marker string is returned instead.
            new ListLoader(parent, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
            return "GotResult";
        }

       @Override
       public final Object invokeSuspend(Object result) {
            // Rethrows if the incoming result holds a failure, before any list work starts.
            FileUtils.throwOnFailure(result);
            int index = 0;


            load: {
                try {
                    int last = parent.items.size() - 1;
                    // With an empty list, last is -1, so the block exits before the loop and
                    // nothing is added.
                    if (index > last) {
                        break load;
                    }

                    while (true) {
                        // Name, path, selected flag, MIME type and size are copied field by field
                        // from the source entry into this new item.
                        FileItem item = new FileItem();
                        item.setName(parent.items.get(index).name);
                        item.setPath(parent.items.get(index).path);
                        item.selected = parent.items.get(index).selected;
                        item.setMimeType(parent.items.get(index).mimeType);
                        item.size = parent.items.get(index).size;
                        // If the icon load fails for one path, the catch below handles it, and the
                        // remaining entries are also skipped.
                        item.icon = HisSentAppFrag.loadAppIcon(parent.activity, parent.items.get(index).path);
                        // Appending happens inside the loop, so a later failure leaves the earlier
                        // copies in allApps.
                        parent.activity.allApps.add(item);
                        // The exit test comes at the end. For a list of 3, last is 2, so indexes
                        // 0, 1 and 2 are copied before the break.
                        if (index == last) {
                            break;
                        }

                        ++index;
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, and the same marker as on success is returned.
                    Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
                }
            }


                return "GotResult";

        }

       @Override
       public final Continuation<Unit> create(Object value, Continuation<?> completion){
            // Makes a new instance bound to the same scope, for the coroutine machinery to start.
            return (Continuation<Unit>) (Continuation) new ListLoader(parent, (Continuation) completion);
        }
    }
