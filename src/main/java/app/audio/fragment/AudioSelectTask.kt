/*
 * Runs a select-all or unselect-all pass for the audio list fragment as a main-thread coroutine
 * scope, with a progress dialog shown the whole time. Construction stores the lists and the flag.
 * It also shows the dialog, with a message chosen by the flag. selectAll then clears the selection
 * on the main thread and snapshots and empties the fragment's unchecked audios. It runs
 * SelectAllTask on IO, then refreshes the adapter and posts SelectAllDoneRunnable one second
 * later.
 */
package app.audio.fragment

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class AudioSelectTask3(
    context: AudioListFragment,
    allAudioList: ArrayList<FileItem>,
    audiosListAdapter: ArrayList<FileItem>,
    selectedAudiosList: ArrayList<FileItem>,
    selecting: Boolean
) : CoroutineScope {

    var job: Job = Job()
    /**
     * A getter, so it is rebuilt on each access from whatever job holds at that moment; cancelling
     * job cancels the work launched in this scope.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Filled in selectAll from the fragment's unchecked audios before that list is cleared;
     * SelectAllTask receives this whole object, so it can read it.
     */
    var snapshot = arrayListOf<FileItem>()


    val pendingList = arrayListOf<FileItem>()

    lateinit var newaudiosList: ArrayList<FileItem>
    lateinit var allAudioList: ArrayList<FileItem>
    lateinit var selectedAudiosList: ArrayList<FileItem>

    var selecting: Boolean = false
    lateinit var activityRef: WeakReference<AudioListFragment>

    lateinit var activity: AudioListFragment

    init {
        this.newaudiosList = audiosListAdapter
        this.allAudioList = allAudioList
        this.selectedAudiosList = selectedAudiosList
        this.selecting = selecting
        snapshot.clear()
        pendingList.clear()

        activityRef = WeakReference(context)
        // The constructor parameter still holds the fragment strongly here, so get() is non-null
        // at this point.
        activity = activityRef.get()!!

        activity.progressDialog.setMessage(
            if (selecting) "Selecting files. Please wait..." else "Unselecting files. Please wait..."
        )
        activity.progressDialog.show()
    }

    fun selectAll() {

        job = launch {


            try {
                selectedAudiosList.clear()

                // Copied before the clear below; taking a reference instead would leave the
                // snapshot empty.
                snapshot = ArrayList(activity.uncheckedAudios)
                Log.i("inDash", "doInBackground:  onPreee   ")



                activity.uncheckedAudios.clear()

            } catch (e: Exception) {
            }


            // The heavy step runs on IO; the code after it resumes on the main dispatcher, where
            // adapter and view calls are allowed.
            val result = withContext(Dispatchers.IO) {
                SelectAllTask(this@AudioSelectTask3)
            }


            try {

                Log.i(
                    "checkSelectSize",
                    "doInBackground: alllll doneee " + selectedAudiosList.size + "    " + allAudioList.size + "   " + newaudiosList.size
                )


                activity.audioAdapter.notifyDataSetChanged()


                // Posted on the fragment's handler with a 1000 ms delay, after the adapter has
                // redrawn with the new selection.
                activity.threadHandler.postDelayed(SelectAllDoneRunnable(this@AudioSelectTask3), 1000)


            } catch (e: Exception) {
                Log.i(
                    "exceptionImageAdapter",
                    "onPostExecute: selectAll Exception   " + e
                )
            }

        }


    }


}
