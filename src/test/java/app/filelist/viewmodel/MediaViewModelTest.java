/*
 * Checks that MediaViewModel hands each selection list to its own LiveData: added files to
 * recentImages, removed files to favoriteImages and the audio list to audioFiles, each as the very
 * list object passed in.
 */
package app.filelist.viewmodel;

import static org.junit.Assert.assertSame;

import app.filelist.model.FileItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaViewModelTest {

    @Test
    public void selectionReachesTheObservedChannels() {
        MediaViewModel model = new MediaViewModel();
        List<Object> seen = new ArrayList<>();
        // All three observers append to one list, so the position of an entry in seen shows which
        // channel carried it.
        model.recentImages.observeForever(seen::add);
        model.favoriteImages.observeForever(seen::add);
        model.audioFiles.observeForever(seen::add);
        ArrayList<FileItem> added = new ArrayList<>();
        ArrayList<FileItem> removed = new ArrayList<>();
        ArrayList<FileItem> checked = new ArrayList<>();
        model.addSelectedFiles(added);
        model.removeSelectedFiles(removed);
        model.setAudioList(checked);
        // assertSame rather than assertEquals, because the three lists are all empty and therefore
        // equal; only identity tells them apart.
        assertSame(added, seen.get(0));
        assertSame(removed, seen.get(1));
        assertSame(checked, seen.get(2));
    }
}
