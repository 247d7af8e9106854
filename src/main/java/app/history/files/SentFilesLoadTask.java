package app.history.files;

import android.os.Build;
import android.util.Log;

import app.coroutines.util.FileTypeChecker;
import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import app.media.TransferState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisFilesFrag.HisSentFileFrag" +
            "$Companion$SetListAtStartCoroutine$doInBackground$2",
    f = "HisSentFileFrag.kt",

    l = {},
    m = "invokeSuspend")
public final class SentFilesLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies both the input list and the fragment whose selectedFiles receives the result; every
    // instance made through create shares it.
    public final SentFilesScope scope;

    public SentFilesLoadTask(SentFilesScope sentFilesScope, Continuation continuation) {
        // The arity of 2 matches Function2, the interface through which this lambda is invoked.
        super(2, continuation);
        this.scope = sentFilesScope;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance bound to the same scope, so the state of a run lives only
        // in the locals of invokeSuspend.
        SentFilesLoadTask sentFilesLoadTask = new SentFilesLoadTask(scope, completion);
        return sentFilesLoadTask;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // A direct call builds a fresh instance and runs it with Unit as the resumed value. The
        // receiver argument is passed to create, which does not use it.
        return ((SentFilesLoadTask) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // The resumed value goes to FileUtils.throwOnFailure before the try block, so anything it
        // throws is neither caught nor logged below.
        FileUtils.throwOnFailure(result);

        try {
            // The TransferState is filled during the loop and published only after the whole list
            // has been walked, so an empty input still publishes an empty TransferState.
            TransferState fileList = new TransferState();
            // size holds the last valid index, not the count: for three files it is 2, and for an
            // empty list it is -1, which skips the loop.
            int size = this.scope.files.size() - 1;
            if (size >=0)
            {
                int index=0;
                // The post-increment in the loop test visits indices 0 through size inclusive.
                // With size 2, index 0 is processed and 0 != 2 moves it to 1, then 1 is processed
                // and moves to 2, then 2 is processed and 2 != 2 ends the loop.
                do {
                    FileItem fileItem ;
                    // Only the pre-30 branch reads this local; the API 30+ branches look the entry
                    // up again by index.
                    String path = scope.files.get(index).path;
                    // A new item is built for every entry. It is only kept if one of the document,
                    // ebook or archive checks matches, so other files are dropped.
                    fileItem = new FileItem();

                    if (Build.VERSION.SDK_INT >= 30)
                    {
                        // content:// entries are classified by their name, file paths by the path itself
                        if (FileUtils.startsWith(path, "content://", true)) {
                            // Document is tested first, then ebook, then archive. A name matching
                            // several checks lands only in the first matching list.
                            if (!FileTypeChecker.isDocument(scope.files.get(index).name)) {
                                if (FileTypeChecker.isEbook(scope.files.get(index).name)) {
                                    // Each accepted item copies the name, path, selected flag,
                                    // mime type and size from the source entry, so the
                                    // TransferState holds separate FileItem objects rather than
                                    // the entries of scope.files.
                                    fileItem.setName(scope.files.get(index).name);
                                    fileItem.setPath(scope.files.get(index).path);
                                    fileItem.selected = scope.files.get(index).selected;
                                    fileItem.setMimeType(scope.files.get(index).mimeType);
                                    fileItem.size = scope.files.get(index).size;
                                    fileList.videoFiles.add(fileItem);
                                }
                                else if (FileTypeChecker.isArchive(scope.files.get(index).name))
                                {
                                    fileItem.setName(scope.files.get(index).name);
                                    fileItem.setPath(scope.files.get(index).path);
                                    fileItem.selected = scope.files.get(index).selected;
                                    fileItem.setMimeType(scope.files.get(index).mimeType);
                                    fileItem.size = scope.files.get(index).size;
                                    fileList.audioFiles.add(fileItem);
                                }
                            }
                            else {
                                fileItem.setName(scope.files.get(index).name);
                                fileItem.setPath(scope.files.get(index).path);
                                fileItem.selected = scope.files.get(index).selected;
                                fileItem.setMimeType(scope.files.get(index).mimeType);
                                fileItem.size = scope.files.get(index).size;
                                fileList.imageFiles.add(fileItem);
                            }

                        } else {
                            // Non-content paths on API 30+ follow the same document, ebook, archive
                            // order as the pre-30 branch.
                            if (!FileTypeChecker.isDocument(scope.files.get(index).path)) {
                                if (FileTypeChecker.isEbook(scope.files.get(index).path)) {
                                    fileItem.setName(scope.files.get(index).name);
                                    fileItem.setPath(scope.files.get(index).path);
                                    fileItem.selected = scope.files.get(index).selected;
                                    fileItem.setMimeType(scope.files.get(index).mimeType);
                                    fileItem.size = scope.files.get(index).size;
                                    fileList.videoFiles.add(fileItem);

                                }
                                else if (FileTypeChecker.isArchive(scope.files.get(index).path))
                                {
                                    fileItem.setName(scope.files.get(index).name);
                                    fileItem.setPath(scope.files.get(index).path);
                                    fileItem.selected = scope.files.get(index).selected;
                                    fileItem.setMimeType(scope.files.get(index).mimeType);
                                    fileItem.size = scope.files.get(index).size;
                                    fileList.audioFiles.add(fileItem);

                                }
                            }else{
                                fileItem.setName(scope.files.get(index).name);
                                fileItem.setPath(scope.files.get(index).path);
                                fileItem.selected = scope.files.get(index).selected;
                                fileItem.setMimeType(scope.files.get(index).mimeType);
                                fileItem.size = scope.files.get(index).size;
                                fileList.imageFiles.add(fileItem);

                            }
                        }
                    }
                    else
                    {
                        // Each check feeds a fixed list in every branch: document to imageFiles,
                        // ebook to videoFiles, archive to audioFiles.
                        if (!FileTypeChecker.isDocument(path)) {
                            if (FileTypeChecker.isEbook(path)) {
                                fileItem.setName(scope.files.get(index).name);
                                fileItem.setPath(scope.files.get(index).path);
                                fileItem.selected = scope.files.get(index).selected;
                                fileItem.setMimeType(scope.files.get(index).mimeType);
                                fileItem.size = scope.files.get(index).size;
                                fileList.videoFiles.add(fileItem);
                            }
                            else if (FileTypeChecker.isArchive(path))
                            {
                                fileItem.setName(scope.files.get(index).name);
                                fileItem.setPath(scope.files.get(index).path);
                                fileItem.selected = scope.files.get(index).selected;
                                fileItem.setMimeType(scope.files.get(index).mimeType);
                                fileItem.size = scope.files.get(index).size;
                                fileList.audioFiles.add(fileItem);
                            }
                        }
                        else{
                          fileItem.setName(scope.files.get(index).name);
                          fileItem.setPath(scope.files.get(index).path);
                          fileItem.selected = scope.files.get(index).selected;
                          fileItem.setMimeType(scope.files.get(index).mimeType);
                          fileItem.size = scope.files.get(index).size;
                            fileList.imageFiles.add(fileItem);
                        }
                    }

                } while (index++ != size);
            }
            // This line is reached only if no entry threw. A failure part-way through means
            // nothing from this run is added, not even the items already sorted.
            this.scope.activity.selectedFiles.add(fileList);
        } catch (Exception exception) {
          // Exceptions from the type checks, list access or copying are logged and swallowed, so
          // the caller gets the same return value either way.
          Log.i("exceptionImageAdapter", "doInBackground: " + exception);
        }

        // The same string is returned whether or not the TransferState was published.
        return "GotResult";
    }
}
