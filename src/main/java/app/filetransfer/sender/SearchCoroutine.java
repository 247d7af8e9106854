/*
 * Filters the phone's file list for the current search text and writes the hits to the activity's
 * searchResults. Each item of searchTask.getAllPhoneList whose lower-cased name contains
 * searchText is appended. Its selected flag is set by whether its path is in
 * activity.selectedPaths. Afterwards the whole result list is rebuilt without repeated paths.
 * searchResults is appended to, not cleared, here; BackClickListener clears it when search closes.
 */
package app.filetransfer.sender;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity$Companion$SearchCoroutine$doInBackground$2", f = "LocSendActivity.kt", l = {}, m = "invokeSuspend")
public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the search text, the phone list and the activity that every step reads; the same scope
    // is passed to each new instance.
    public final PhoneSearchScope searchTask;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        new SearchCoroutine(this.searchTask, continuation).invokeSuspend(Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // An empty phone list only logs and leaves searchResults untouched.
            if (this.searchTask.getAllPhoneList().size() > 0) {
                int size = this.searchTask.getAllPhoneList().size();
                for (int i = 0; i < size; i++) {
                    String name = this.searchTask.getAllPhoneList().get(i).name;
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    // The match ignores case and can fall anywhere in the name: with searchText
                    // "ong", an item named "Song.mp3" becomes "song.mp3" and matches, while
                    // "Photo.jpg" does not.
                    if (StringsKt.contains(lowerCase, this.searchTask.searchText, true)) {
                        LocSendActivity activity = this.searchTask.activity;
                        // An unset activity throws here; the outer catch logs it, leaving any
                        // results already added in place and skipping the duplicate removal.
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        } else if (activity.selectedPaths.size() > 0) {
                            PhoneSearchScope searchScope = this.searchTask;
                            LocSendActivity scopeActivity = searchScope.activity;
                            if (scopeActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            } else if (scopeActivity.selectedPaths.contains(searchScope.getAllPhoneList().get(i).path)) {
                                searchScope.getAllPhoneList().get(i).selected = true;
                                if (FileUtils.textMatches(searchScope.getAllPhoneList().get(i).kind, "audio", true)) {
                                    if (searchScope.getAllPhoneList().get(i).subtitle.length() > 0) {
                                        searchScope.getAllPhoneList().get(i).setSubtitle(searchScope.getAllPhoneList().get(i).subtitle);
                                    }
                                }
                                LocSendActivity targetActivity = searchScope.activity;
                                if (targetActivity != null) {
                                    // Matches are added in phone-list order, after whatever
                                    // searchResults already held.
                                    targetActivity.searchResults.add(searchScope.getAllPhoneList().get(i));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            } else {
                                if (FileUtils.textMatches(searchScope.getAllPhoneList().get(i).kind, "audio", true)) {
                                    if (searchScope.getAllPhoneList().get(i).subtitle.length() > 0) {
                                        searchScope.getAllPhoneList().get(i).setSubtitle(searchScope.getAllPhoneList().get(i).subtitle);
                                    }
                                }
                                searchScope.getAllPhoneList().get(i).selected = false;
                                LocSendActivity targetActivity = searchScope.activity;
                                if (targetActivity != null) {
                                    targetActivity.searchResults.add(searchScope.getAllPhoneList().get(i));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            }
                        } else {
                            PhoneSearchScope searchScope2 = this.searchTask;
                            if (FileUtils.textMatches(searchScope2.getAllPhoneList().get(i).kind, "audio", true)) {
                                if (searchScope2.getAllPhoneList().get(i).subtitle.length() > 0) {
                                    searchScope2.getAllPhoneList().get(i).setSubtitle(searchScope2.getAllPhoneList().get(i).subtitle);
                                }
                            }
                            searchScope2.getAllPhoneList().get(i).selected = false;
                            LocSendActivity targetActivity = searchScope2.activity;
                            if (targetActivity != null) {
                                targetActivity.searchResults.add(searchScope2.getAllPhoneList().get(i));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                        }
                    }
                }
                LocSendActivity activity = this.searchTask.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                } else if (activity != null) {
                    // Drop duplicate results that share the same path
                    Iterable<FileItem> iterable = activity.searchResults;
                    // A HashSet of paths keeps the first item seen for each path and drops later
                    // ones while preserving order: results for /a, /b, /a become /a, /b. Entries
                    // left from an earlier search come first, so they win over new matches with
                    // the same path.
                    ArrayList arrayList = new ArrayList();
                    HashSet hashSet = new HashSet();
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (hashSet.add(((FileItem) next).path)) {
                            arrayList.add(next);
                        }
                    }
                    Objects.requireNonNull(activity);
                    Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
                    // The deduplicated list replaces searchResults as a new ArrayList instead of
                    // being edited in place, so code still holding the old list object keeps the
                    // version with duplicates.
                    activity.searchResults = arrayList;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                Log.i("searchLogCat", "eventBusImage: 444 empty ");
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: SenderMain ", e));
        }
        return "GotResult";
    }

    public SearchCoroutine(PhoneSearchScope searchScope, Continuation<? super SearchCoroutine> completion) {
        // 2 matches the two arguments that invoke receives.
        super(2, (Continuation) completion);
        this.searchTask = searchScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SearchCoroutine(this.searchTask, (Continuation) completion);
    }
}
