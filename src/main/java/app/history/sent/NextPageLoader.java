/*
 * Coroutine body that walks a window of the fragment's allApps list, starting one before the
 * PagingScope's currentIndex. It adds each entry in that window to selectedApps unless an equal
 * item is already there. The window ends maxSelection places after its start. The walk returns
 * early once the index reaches the size of allApps. Exceptions are logged and swallowed.
 */
package app.history.sent;

import android.util.Log;

import app.coroutines.util.FileUtils;

import app.filelist.model.FileItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

    @DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisSentAppFrag$Companion$LoadNextPage$doInBackground$2", f = "HisSentAppFrag.kt", l = {}, m = "invokeSuspend")
    public final class NextPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        // Supplies currentIndex and the fragment whose allApps and selectedApps lists are read and
        // changed.
        public final PagingScope parent;

        public NextPageLoader(PagingScope scope, Continuation<? super NextPageLoader> completion) {
            super(2, (Continuation) completion);
            parent=scope;
        }

    @Override
        public Object invoke(Object scope, Object completion) {
            // Runs the body of a fresh instance at once and returns the fixed marker string,
            // ignoring the body's result.
            new NextPageLoader(this.parent, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
            return "GotResult";
        }

    @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows a failed incoming result before any list access.
            FileUtils.throwOnFailure(result);

            try
            {
                // With currentIndex still at its constructor value of -1, index starts at -2. The
                // first get then throws, and the catch below logs it.
                int index = this.parent.currentIndex - 1;
                int end = this.parent.activity.maxSelection + index;

                // The loop continues while index is at most end. For currentIndex 5 and
                // maxSelection 10, index runs from 4 to 14, which covers 11 entries if allApps is
                // long enough.
                while (index - 1 < end)
                {
                    // Reaching the size of allApps ends the body at once, so a short list yields a
                    // partial window.
                    if (index >= this.parent.activity.allApps.size()) {
                        return "GotResult";
                    }

                    if (index < this.parent.activity.allApps.size()) {
                        Log.i("pagiListSize", Intrinsics.stringPlus("loadMore: 222222 ", new Integer(index)));
                        FileItem item = new FileItem();
                        item.setName(this.parent.activity.allApps.get(index).name);
                        item.setPath(this.parent.activity.allApps.get(index).path);
                        item.category = this.parent.activity.allApps.get(index).category;
                        // The copy is marked selected but only serves as the probe for the
                        // contains check below.
                        item.selected = true;
                        // The check compares the copy with the stored items, so the result depends
                        // on FileItem's equality. The item added is the original allApps entry,
                        // not the copy.
                        if (!this.parent.activity.selectedApps.contains(item)) {
                            ArrayList selectedApps = this.parent.activity.selectedApps;
                            selectedApps.add(this.parent.activity.allApps.get(index));
                        }
                    } else {
                        Log.i("pagiListSize", Intrinsics.stringPlus("loadMore: ", new Integer(index)));
                    }

                    // The index advances after every visit, whether or not the entry was added.
                    ++index;
                }
            }
            catch (Exception e)
            {
                // The exception is logged, and selectedApps keeps whatever was added before the
                // failure.
                Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
            }
            return "GotResult";
        }

    @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Builds a new instance bound to the same paging scope for the coroutine machinery.
            return (Continuation<Unit>) (Continuation) new NextPageLoader(this.parent, (Continuation) completion);
        }
    }
