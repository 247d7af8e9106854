/*
 * Shows a list of audio files with a checkbox on each row and a select-all button, and tracks
 * which items are checked by their path. onCreate binds to the MediaViewModel scoped to the host
 * activity and observes recentAudios and selectedAudio. onCreateView inflates the layout, creates
 * the main-thread handler and the progress dialog, registers on EventBus and wires up the
 * select-all button. A sticky AudioEvent stores its audios and schedules refreshTask 100 ms later,
 * and setupAudioList binds an adapter over audioList with this fragment as its click listener. The
 * selection callbacks keep checkedAudios and uncheckedAudios consistent, and onDestroyView clears
 * the state and unregisters.
 */
package app.audio.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapters.AudioListAdapter;
import app.filelist.event.AudioEvent;
import app.filelist.model.FileItem;
import app.interfaces.listeners.LocAudioClickFace;
import app.utils.AppUtils;
import app.filelist.viewmodel.MediaViewModel;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;


import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public final class AudioListFragment extends androidx.fragment.app.Fragment implements LocAudioClickFace {

    /**
     * Created as non-cancelable in onCreateView; onDestroyView dismisses it if it is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Created on the first AudioEvent and then reused, so onDestroyView can remove refreshTask
     * from this same handler.
     */
    public Handler delayHandler;
    /**
     * The full set of audios; checkedAudios reaching this size switches the select-all icon to
     * selected, and setupAudioList shows its size in the title.
     */
    public ArrayList<FileItem> allAudios = new ArrayList<>();
    public Context finalContext;
    /**
     * The list object handed to AudioListAdapter by setupAudioList, so changes made to it are what
     * the adapter reads.
     */
    public ArrayList<FileItem> audioList = new ArrayList<>();
    public ImageView selectAll;
    public final int pageSize = 100;
    public MediaViewModel viewModel;
    /**
     * A fresh AudioEvent built from the audios of the last sticky event received.
     */
    public AudioEvent audioEvent;
    public AudioListAdapter audioAdapter;
    /**
     * Created with new Handler() in onCreateView, so it posts to that thread's looper and posted
     * runnables run after the current callback returns.
     */
    public Handler threadHandler;
    public boolean isUpdatePending;
    /**
     * Items currently checked, with at most one entry per path; cleared in onCreate and in
     * onDestroyView.
     */
    public final ArrayList<FileItem> checkedAudios;
    /**
     * Items the user unchecked, with one entry per path; checking a path again removes its entry
     * here.
     */
    public final ArrayList<FileItem> uncheckedAudios;
    public View rootView;
    /**
     * Stays 0 until onCreateView reads R.dimen._17sdp.
     */
    public int dimenW;
    /**
     * Static, so it is shared by every instance; onCreateView, onStart and onDestroyView all reset
     * it to true.
     */
    public static boolean firstLoad=true;
    /** True while a next page is being loaded; ListObserver starts no other meanwhile. */
    public boolean isLoading;
    public RecyclerView recyclerView;
    /**
     * Glide options for the select-all icon: every disk cache strategy, sized dimenW by dimenW.
     */
    public final RequestOptions imageOptions;
    public final Runnable refreshTask;
    /**
     * Maps view ids to views for findCachedView; a LinkedHashMap keeps insertion order.
     */
    public Map<Integer,View> viewCache;


    public AudioListFragment() {
        checkedAudios=new ArrayList<>();
        uncheckedAudios=new ArrayList<>();
        RequestOptions options = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        options = (RequestOptions) options.override(dimenW, dimenW);
        imageOptions = options;
        // A single instance is kept so that onDestroyView can remove exactly this callback from delayHandler.
        refreshTask = new ListLoadLauncher(this) ;
        viewCache=new LinkedHashMap<>();
    }

    /**
     * Checking an item adds it to checkedAudios only if no entry with the same path is there yet.
     * Unchecking removes the entry with that path from checkedAudios when there is one.
     */
    @Override
    public void onAudioChecked(int position, ArrayList<FileItem> audiosListAdapter, boolean isCb) {
        if (isCb){
            Log.i("singlePathCheck", "singleItemClicked: trueeee     "+audiosListAdapter.get(position).path);
            // The flag is set before the duplicate check, so a path that is already checked still
            // gets selected = true but returns without redrawing or posting.
            audiosListAdapter.get(position).selected = isCb;
            boolean contains = false;

            for (Iterator<FileItem> it = checkedAudios.iterator(); it.hasNext(); ) {
                if (Intrinsics.areEqual(it.next().path,(audiosListAdapter.get(position).path))) {
                    contains = true;
                    break;
                }
            }

            if (contains) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            checkedAudios.add(audiosListAdapter.get(position));

            // Example: with 5 items in allAudios, checking the fifth distinct path makes both
            // sizes 5, so the icon switches to selected and the tag records which drawable is
            // shown.
            if (checkedAudios.size() == allAudios.size()){
                Glide.with(this)
                        .load(R.drawable.locselected_ico)
                        .apply(imageOptions)
                        .into(getSelectAll());
                getSelectAll().setTag(R.drawable.locselected_ico);
            }

            // Redraws only this row, so its checkbox reflects the new flag.
            getAudioAdapter().notifyItemChanged(position);
            int foundIndex=-1;
            int index=0;

            for (Iterator<FileItem> it = uncheckedAudios.iterator(); it.hasNext(); ) {
                if (Intrinsics.areEqual(it.next().path,(audiosListAdapter.get(position).path))) {
                    foundIndex=index;
                    break;
                }
                index++;
            }
            // remove(int) removes by index, and removal happens only when the path was found.
            if (foundIndex != -1)
                uncheckedAudios.remove(foundIndex);


            ArrayList<FileItem> selectedList= new ArrayList<>();
            selectedList.add(audiosListAdapter.get(position));
            // Wraps the single item in a new list and posts it, so SendSelectListRunnable runs
            // after this callback has finished.
            getThreadHandler().post( new SendSelectListRunnable(this,selectedList));
        }else {
            // If the path is not found in checkedAudios, foundIndex stays -1 and nothing is
            // removed.
            int foundIndex=-1;
            int index=0;
            for (Iterator<FileItem> it = checkedAudios.iterator(); it.hasNext(); ) {
                if (Intrinsics.areEqual(it.next().path,(audiosListAdapter.get(position).path))) {
                    foundIndex=index;
                    break;
                }
                index++;
            }
            if (foundIndex != -1)
                checkedAudios.remove(checkedAudios.get(foundIndex));
            foundIndex=-1;
            index=0;


            for (Iterator<FileItem> it = uncheckedAudios.iterator(); it.hasNext(); ) {
                if (Intrinsics.areEqual(it.next().path,(audiosListAdapter.get(position).path))) {
                    foundIndex=index;
                    break;
                }
                index++;
            }
            // If the path is already listed, only that stored entry's flag is cleared, so
            // uncheckedAudios keeps one entry per path.
            if (foundIndex != -1)
                uncheckedAudios.get(foundIndex).selected = false;
            else
                uncheckedAudios.add(audiosListAdapter.get(position));

            audiosListAdapter.get(position).selected = isCb;
            // Any uncheck means not every item is checked, so this branch always switches the
            // select-all icon to unselected.
            Glide.with(this)
                    .load(R.drawable.locunselected_ico)
                    .apply(imageOptions)
                    .into(getSelectAll());
            getSelectAll().setTag(R.drawable.locunselected_ico);
            getAudioAdapter().notifyItemChanged(position);
            getThreadHandler().post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onAudioClick(String audioPath) {
        // A path that does not exist on disk does nothing.
        File fileToOpen = new File(audioPath);
        if (fileToOpen.exists()) {
            Context c = getFinalContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the chosen app read the content Uri set below.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = AppUtils.getUriForFile(c, fileToOpen);
                } else {
                    data = Uri.fromFile(fileToOpen);
                }
                intent.setDataAndType(data, "audio/*");
                if (intent.resolveActivityInfo(c.getPackageManager(), 0) != null) {
                    c.startActivity(Intent.createChooser(intent, "Open With"));
                } else {
                    Toast.makeText(c.getApplicationContext(),"No app found in this device to view this file",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The ViewModel is scoped to the host activity, so it is shared with other fragments
            // of that activity; with no activity, "Invalid Call" is thrown and rethrown unchecked
            // through sneakyThrow.
            FragmentActivity parent = getActivity();
            MediaViewModel obj =null;
            if (parent!=null) {
                obj = new ViewModelProvider(parent).get(MediaViewModel.class);
            }

            if (obj==null){
                throw new Exception("Invalid Call");
            }

            this.viewModel = obj;

            checkedAudios.clear();

            // Reverses the current recentAudios list in place before the observer is attached; a
            // null value is skipped.
            List<FileItem> previous = viewModel.recentAudios.getValue();
            if (previous!=null) {
                kotlin.collections.CollectionsKt.reverse(previous);
            }

            // Both observers are tied to this fragment's lifecycle, so they stop when it is
            // destroyed.
            viewModel.recentAudios.observe(this, new RefreshAudioObserver(this));
            // A failure registering this observer is ignored, so the recentAudios observer
            // registered above stays in place.
            try {
                viewModel.selectedAudio.observe(this,
                        new SelectedAudioObserver(this));
            }catch (Exception ignored){}
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentActivity activity = getActivity();
        // checkNotNull throws if the fragment has no activity, so finalContext is never set to
        // null.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.finalContext = activity;
        this.progressDialog = new ProgressDialog(getFinalContext());
        getProgressDialog().setCancelable(false);
        Handler handler = new Handler();
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.threadHandler = handler;
        firstLoad=true;
        dimenW = (int) getResources().getDimension(R.dimen._17sdp);
        // imageOptions is final, so the real size is applied by calling override again on the same
        // object.
        imageOptions.override(dimenW, dimenW);
        View inflate = inflater.inflate(R.layout.locaudios_frag, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026s_frag, container, false)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.rootView = inflate;


        // The guard avoids a second registration when the view is recreated; because the
        // subscriber is sticky, the last AudioEvent is delivered right after registering.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        View findViewById = getRootView().findViewById(R.id.selectAllAd);
        Intrinsics.checkNotNullExpressionValue(findViewById, "viewFinal.findViewById(R.id.selectAllAd)");
        ImageView imageView = (ImageView) findViewById;
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.selectAll = imageView;
        getSelectAll().setOnClickListener(new SelectAllAudioClickListener(this) );
        return getRootView();
    }

    /**
     * Returns the view with the given id and caches it in viewCache. A null result is not cached,
     * so a later call tries the lookup again. onDestroyView clears the cache.
     */
    public View findCachedView(int parentId) {
        Map<Integer, View> map = this.viewCache;

        View view = (View) map.get(parentId);
        if (view == null) {
            view = null;
            View findViewById = null;
                // getView() is null before onCreateView returns and after the view is destroyed,
                // and in those cases this returns null.
                View view3 = getView();
                if (view3 != null) {
                    findViewById = view3.findViewById(parentId);
                    if (findViewById != null) {
                        map.put(parentId, findViewById);
                        view = findViewById;
                    }
                }

        }
        return view;
    }


    /** The Kotlin helpers' form of findCachedView. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) findCachedView(id);
    }

    /**
     * Same selection rules as onAudioChecked, but it posts ViewModelSelectRunnable or RefreshRunnable
     * instead.
     */
    public final void applySelection(int position, ArrayList<FileItem> mainList, boolean isCb) {
        if (isCb) {
            Log.i("singlePathCheck", "singleItemClicked: trueeee     " + mainList.get(position).path);
            mainList.get(position).selected = isCb;

            boolean contains = false;
            for (FileItem it : checkedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    contains = true;
                    break;
                }
            }

            if (contains) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }

            checkedAudios.add(mainList.get(position));

            if (checkedAudios.size() == allAudios.size()) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(imageOptions).into(getSelectAll());
                getSelectAll().setTag(R.drawable.locselected_ico);
            }

            getAudioAdapter().notifyItemChanged(position);

            int foundIndex = -1;
            int index = 0;
            for (FileItem it : uncheckedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            if (foundIndex != -1) uncheckedAudios.remove(foundIndex);

            ArrayList<FileItem> selectedList = new ArrayList<>();
            selectedList.add(mainList.get(position));
            getThreadHandler().post(new ViewModelSelectRunnable(this, selectedList));
        } else {
            int foundIndex = -1;
            int index = 0;
            for (FileItem it : checkedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            // Requires the path to be in checkedAudios; if it is not, foundIndex stays -1 and
            // get(-1) throws IndexOutOfBoundsException.
            checkedAudios.remove(checkedAudios.get(foundIndex));

            foundIndex = -1;
            index = 0;
            for (FileItem it : uncheckedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            if (foundIndex != -1) uncheckedAudios.get(foundIndex).selected = false;
            else uncheckedAudios.add(mainList.get(position));

            mainList.get(position).selected = isCb;
            Glide.with(this).load(R.drawable.locunselected_ico).apply(imageOptions).into(getSelectAll());
            getSelectAll().setTag(R.drawable.locunselected_ico);
            getAudioAdapter().notifyItemChanged(position);
            getThreadHandler().post(new RefreshRunnable(this));
        }
    }


    /**
     * Same bookkeeping as applySelection, but the row is not redrawn with notifyItemChanged, so
     * refreshing the adapter is left to the caller; a check posts SendSelectListRunnable, and an
     * uncheck has the same precondition that the path be in checkedAudios.
     */
    public final void applySelectionSilently(int position, ArrayList<FileItem> mainList, boolean isCb) {
        if (isCb) {
            mainList.get(position).selected = isCb;

            boolean contains = false;
            for (FileItem it : checkedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    contains = true;
                    break;
                }
            }

            if (contains) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }

            checkedAudios.add(mainList.get(position));

            if (checkedAudios.size() == allAudios.size()) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(imageOptions).into(getSelectAll());
                getSelectAll().setTag(R.drawable.locselected_ico);
            }

            int foundIndex = -1;
            int index = 0;
            for (FileItem it : uncheckedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            if (foundIndex != -1) uncheckedAudios.remove(foundIndex);

            ArrayList<FileItem> selectedList = new ArrayList<>();
            selectedList.add(mainList.get(position));
            getThreadHandler().post(new SendSelectListRunnable(this, selectedList));
        } else {
            int foundIndex = -1;
            int index = 0;
            for (FileItem it : checkedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            checkedAudios.remove(checkedAudios.get(foundIndex));

            foundIndex = -1;
            index = 0;
            for (FileItem it : uncheckedAudios) {
                if (Intrinsics.areEqual(it.path, mainList.get(position).path)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            if (foundIndex != -1) uncheckedAudios.get(foundIndex).selected = false;
            else uncheckedAudios.add(mainList.get(position));

            mainList.get(position).selected = isCb;
            Glide.with(this).load(R.drawable.locunselected_ico).apply(imageOptions).into(getSelectAll());
            getSelectAll().setTag(R.drawable.locunselected_ico);
            getThreadHandler().post(new RefreshRunnable(this));
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(AudioEvent audiosModel) {
        // Runs on the main thread for the sticky AudioEvent. bool stays null when there is no
        // parent fragment or activity, and null counts as not finishing, so the event is still
        // handled.
        Intrinsics.checkNotNullParameter(audiosModel, "audiosModel");
        Boolean bool = null;

        if (getParentFragment()!=null) {
            final FragmentActivity pa = getParentFragment().getActivity();
            if (pa!=null){
                bool = pa.isFinishing();
            }
        }


        if (!Boolean.TRUE.equals(bool)) {
            try {
                this.audioEvent=new AudioEvent(audiosModel.audios);

                Handler handler = delayHandler != null ? delayHandler : new Handler();
                Intrinsics.checkNotNullParameter(handler, "<set-?>");
                delayHandler = handler;
                // Each event posts the same refreshTask instance again, so removeCallbacks in
                // onDestroyView removes every pending copy; any exception here is dropped.
                delayHandler.postDelayed(refreshTask,100);

            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes all pending callbacks and messages of the thread handler.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            firstLoad=true;
            checkedAudios.clear();
            allAudios.clear();
            audioList.clear();
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);

            AppUtils.cancelJob(AppUtils.createJob(null, 1, (Object)null), null, 1, null);

            new ArrayList<FileItem>();
            new ArrayList<FileItem>();
            AppUtils.cancelJob(AppUtils.createJob(null,1,null),null,1,null);
            AppUtils.cancelJob(AppUtils.createJob(null,1,null),null,1,null);
            new ArrayList<FileItem>();
            new ArrayList<FileItem>();
            AppUtils.cancelJob(AppUtils.createJob(null,1,null),null,1,null);
            // Keeps a pending refresh from running against the view that is being destroyed.
            if (delayHandler != null) {
                delayHandler.removeCallbacks(refreshTask);
            }
            // The null check stops getProgressDialog from throwing when onCreateView never ran;
            // other exceptions in this block are dropped, so super.onDestroyView still runs.
            if (progressDialog!=null){
                if (getProgressDialog().isShowing()) {
                    getProgressDialog().dismiss();
                }
            }
        } catch (Exception ignored) {

        }
        super.onDestroyView();
        // Cleared after the view is gone, so views from the old hierarchy are not returned for the
        // next one.
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the shared flag each time the fragment starts.
        firstLoad=true;
    }


    /**
     * Throws UninitializedPropertyAccessException until setupAudioList assigns the adapter.
     */
    public final AudioListAdapter getAudioAdapter() {
        AudioListAdapter audioAdapter = this.audioAdapter;
        if (audioAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locAudioAdapter");
            throw null;
        }
        return audioAdapter;
    }


    /**
     * Assigned in onCreateView. The throw null below is reached only if the preceding call returns, and it
     * raises NullPointerException.
     */
    public final Handler getThreadHandler() {
        Handler handler = this.threadHandler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("threadHandler");
        throw null;
    }

    public final ArrayList<FileItem> getAudioList() {
        return audioList;
    }

    public final ArrayList<FileItem> getAllAudios() {
        return allAudios;
    }

    /**
     * Set in onCreateView; before that it throws UninitializedPropertyAccessException.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
        throw null;
    }

    public final Context getFinalContext() {
        Context context = this.finalContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("finalContext");
        throw null;
    }

    public final ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    /**
     * Assigned by setupAudioList; before that it throws.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    /**
     * Assigned in onCreateView from R.id.selectAllAd.
     */
    public final ImageView getSelectAll() {
        ImageView imageView = this.selectAll;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        throw null;
    }



    /**
     * Example: with 42 items in allAudios the title reads "My Audios  (42)", while the adapter
     * shows audioList. If R.id.totalAudios is not found, setText throws and the exception is
     * dropped, so no adapter or layout manager is set.
     */
    public static final void setupAudioList(AudioListFragment receiverMain) {
        try {
            TextView textView = (TextView) receiverMain.findCachedView(R.id.totalAudios);
            StringBuilder sb = new StringBuilder();
            sb.append("My Audios  (");
            sb.append(receiverMain.allAudios.size());
            sb.append(')');
            textView.setText(sb.toString());

            View findViewById = receiverMain.getRootView().findViewById(R.id.audiosRecyclerView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "viewFinal.findViewById(R.id.audiosRecyclerView)");
            RecyclerView recyclerView = (RecyclerView) findViewById;
            Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
            receiverMain.recyclerView = recyclerView;

            ArrayList<FileItem> audios = receiverMain.getAudioList();
            Context parent = receiverMain.getFinalContext();
            AudioListAdapter locAudioAdapter = new AudioListAdapter(audios, parent);
            Intrinsics.checkNotNullParameter(locAudioAdapter, "<set-?>");
            receiverMain.audioAdapter = locAudioAdapter;

            receiverMain.getRecyclerView().setDrawingCacheEnabled(true);
            receiverMain.getRecyclerView().setAdapter(receiverMain.getAudioAdapter());

            AudioListAdapter audioAdapter = receiverMain.getAudioAdapter();
            AudioListFragment locAudioClickFace = receiverMain;
            Intrinsics.checkNotNullParameter(locAudioClickFace, "locAudioClickFace");
            // Makes this fragment receive the adapter's check and click callbacks.
            audioAdapter.locAudioClickFace = locAudioClickFace;

            LinearLayoutManager locAudiosLayoutManager = new LinearLayoutManager(receiverMain.getFinalContext(), RecyclerView.VERTICAL, false);
            receiverMain.getRecyclerView().setLayoutManager(locAudiosLayoutManager);
        } catch (Exception ignored) {
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is never checked at run time and the throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
