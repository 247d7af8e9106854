/*
 * Copies one window of the owner fragment's allAudios into its shown audioList, starting at the
 * scope's currentPage. invoke builds a fresh instance for the given continuation and runs its body
 * at once, then returns the fixed marker "GotResult". create also builds a fresh instance over the
 * same LoadPageScope. Every index and list is read through the shared LoadPageScope and its
 * AudioListFragment, so currentPage and pageSize must be set before the coroutine runs.
 */
package app.audio.fragment;

import android.util.Log;

import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

/**
 * This coroutine copies the next page of audios into the shown list
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locAudioFrag.LocAudioFragment$Companion$LoadNextPage$doInBackground$2", f = "LocAudioFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Shared with the launching code; its currentPage and context decide which entries are copied.
    public final LoadPageScope loadState;

    @Override
    public Object invoke(Object scope, Object continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        // The body runs synchronously inside invoke; the returned marker does not depend on what
        // the body did.
        new LoadMoreCoroutine(loadState, completion).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileUtils.throwOnFailure(result);
        try {
            LoadPageScope state = this.loadState;
            // The window runs from currPos through end inclusive, because the loop continues while
            // currPos - 1 < end. Example: currentPage 11 and pageSize 10 give currPos 10 and end
            // 20, so indices 10 to 20 are visited unless allAudios runs out first.
            int currPos = state.currentPage - 1;
            AudioListFragment context = state.context;
            int end = context.pageSize + currPos;
            while (currPos - 1 < end) {
                // Reaching the size of allAudios ends the whole call early, which is how a last,
                // shorter page is handled.
                if (currPos < this.loadState.context.allAudios.size()) {
                    if (currPos < this.loadState.context.allAudios.size()) {
                        Log.i("pagiListSize", "loadMore: 222222 " + currPos);
                        FileItem fileItem = new FileItem();
                        fileItem.setName(this.loadState.context.allAudios.get(currPos).name);
                        fileItem.setPath(this.loadState.context.allAudios.get(currPos).path);
                        fileItem.category = this.loadState.context.allAudios.get(currPos).category;
                        fileItem.setMimeType(this.loadState.context.allAudios.get(currPos).mimeType);
                        fileItem.size = this.loadState.context.allAudios.get(currPos).size;
                        fileItem.selected = true;
                        // The membership test uses a new FileItem copy with selected set to true,
                        // so it relies on FileItem's equals. When no equal item is present, the
                        // original allAudios entry is appended, not the copy.
                        if (!this.loadState.context.audioList.contains(fileItem)) {
                            AudioListFragment owner = this.loadState.context;
                            ArrayList audioList = owner.audioList;
                            audioList.add(owner.allAudios.get(currPos));
                        }
                    } else {
                        Log.i("pagiListSize", "loadMore: " + currPos);
                    }
                    currPos++;
                    continue;
                }
                return "GotResult";
            }
            return "GotResult";
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }

    public LoadMoreCoroutine(LoadPageScope loadState, kotlin.coroutines.Continuation<? super LoadMoreCoroutine> continuation) {
        // Arity 2 matches the Function2 signature that invoke implements.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.loadState = loadState;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadMoreCoroutine(loadState, (kotlin.coroutines.Continuation) continuation);
    }
}
