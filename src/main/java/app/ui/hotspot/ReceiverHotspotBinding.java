/*
 * Inflates the receiver hotspot layout, checks that every required child view is present, and
 * returns a binding that exposes the layout's root. inflate looks up each view by id in a fixed
 * order and records the id it is about to check. The first view that is missing ends the chain,
 * and its id is named in the thrown exception. When every lookup succeeds, the root is cast to
 * RelativeLayout and passed with the found views to the constructor, which stores the root in
 * rootView.
 */
package app.ui.hotspot;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * A non-null instance returned by inflate guarantees that all twenty-five required child views
 * existed in the inflated tree when it was built.
 */
public final class ReceiverHotspotBinding {
  /**
   * The root widget of the inflated layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Parameters appear in the same order as the lookups in inflate, and the root is the only
   * argument assigned to a field.
   */
  public ReceiverHotspotBinding(@NonNull final RelativeLayout rootView,
                              @NonNull final CardView barCard, @NonNull final ImageView barcodeImage,
                              @NonNull final TextView directNotSupport, @NonNull final TextView hotRecClock,
                              @NonNull final LinearLayout hotRecClockLin,
                              @NonNull final TextView hotspotDeviceName,
                              @NonNull final LottieAnimationView lottieClockAnime,
                              @NonNull final TextView otherWifiWay, @NonNull final TextView qHintSSID,
                              @NonNull final ImageView recBackPress, @NonNull final TextView recFileMB,
                              @NonNull final TextView recFileSize, @NonNull final ProgressBar recProgressBar,
                              @NonNull final RelativeLayout recToolTopRel, @NonNull final TextView recTotalFileMB,
                              @NonNull final TextView recTotalFileSize,
                              @NonNull final ProgressBar receiveHotProgress,
                              @NonNull final LinearLayout receiverListShow,
                              @NonNull final RecyclerView receiverRecycler,
                              @NonNull final ImageView receiverScanBack, @NonNull final RelativeLayout receiverTopRel,
                              @NonNull final TextView receivingFileText, @NonNull final ImageView retryHotButton,
                              @NonNull final TextView searchNearBy, @NonNull final LinearLayout topCard) {
    // rootView is the object that callers display and search for the screen's views.
    this.rootView = rootView;
  }

  @NonNull
  public static ReceiverHotspotBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned view is the layout's own top element
    // and is not attached to any parent. Its layout_ attributes have no parent to produce layout
    // params from.
    final View root = inflater.inflate(R.layout.locactivity_receiverhotspot, null, false);
    // id is updated before each lookup, so when a lookup returns null the exception thrown after
    // the chain can name that view. For example, if recFileSize is missing, id still holds
    // R.id.recFileSize when control falls through.
    int id = R.id.barCard;
    // findViewById searches the whole inflated tree and returns null when no view has the id. Its
    // generic result is cast to the variable's type, so a view of the wrong class throws
    // ClassCastException here rather than the missing-view exception.
    final CardView barCard = root.findViewById(R.id.barCard);
    // Each nested block runs only if the previous view was found, so lookups stop at the first
    // missing view and the remaining ids are never checked.
    if (barCard != null) {
      id = R.id.barcodeImage;
      final ImageView barcodeImage = root.findViewById(R.id.barcodeImage);
      if (barcodeImage != null) {
        id = R.id.directNotSupport;
        final TextView directNotSupport = root.findViewById(R.id.directNotSupport);
        if (directNotSupport != null) {
          id = R.id.hotRecClock;
          final TextView hotRecClock = root.findViewById(R.id.hotRecClock);
          if (hotRecClock != null) {
            id = R.id.hotRecClockLin;
            final LinearLayout hotRecClockLin = root.findViewById(R.id.hotRecClockLin);
            if (hotRecClockLin != null) {
              id = R.id.hotspotDeviceName;
              final TextView hotspotDeviceName = root.findViewById(R.id.hotspotDeviceName);
              if (hotspotDeviceName != null) {
                id = R.id.lottieClockAnime;
                // The Lottie animation view is required just as strictly as the plain widgets, and
                // it is only located here, not started or configured.
                final LottieAnimationView lottieClockAnime = root.findViewById(R.id.lottieClockAnime);
                if (lottieClockAnime != null) {
                  id = R.id.otherWifiWay;
                  final TextView otherWifiWay = root.findViewById(R.id.otherWifiWay);
                  if (otherWifiWay != null) {
                    id = R.id.qHintSSID;
                    final TextView qHintSSID = root.findViewById(R.id.qHintSSID);
                    if (qHintSSID != null) {
                      id = R.id.recBackPress;
                      final ImageView recBackPress = root.findViewById(R.id.recBackPress);
                      if (recBackPress != null) {
                        id = R.id.recFileMB;
                        final TextView recFileMB = root.findViewById(R.id.recFileMB);
                        if (recFileMB != null) {
                          id = R.id.recFileSize;
                          final TextView recFileSize = root.findViewById(R.id.recFileSize);
                          if (recFileSize != null) {
                            id = R.id.recProgressBar;
                            final ProgressBar recProgressBar = root.findViewById(R.id.recProgressBar);
                            // Two progress bars are checked, recProgressBar here and
                            // receiveHotProgress further down, and both must exist under their
                            // separate ids.
                            if (recProgressBar != null) {
                              id = R.id.recToolTopRel;
                              final RelativeLayout recToolTopRel = root.findViewById(R.id.recToolTopRel);
                              if (recToolTopRel != null) {
                                id = R.id.recTotalFileMB;
                                final TextView recTotalFileMB = root.findViewById(R.id.recTotalFileMB);
                                if (recTotalFileMB != null) {
                                  id = R.id.recTotalFileSize;
                                  final TextView recTotalFileSize = root.findViewById(R.id.recTotalFileSize);
                                  if (recTotalFileSize != null) {
                                    id = R.id.receiveHotProgress;
                                    final ProgressBar receiveHotProgress = root.findViewById(R.id.receiveHotProgress);
                                    if (receiveHotProgress != null) {
                                      id = R.id.receiverListShow;
                                      final LinearLayout receiverListShow = root.findViewById(R.id.receiverListShow);
                                      if (receiverListShow != null) {
                                        id = R.id.receiverRecycler;
                                        // The RecyclerView is only located, and this binding sets
                                        // no adapter or layout manager on it.
                                        final RecyclerView receiverRecycler = root.findViewById(R.id.receiverRecycler);
                                        if (receiverRecycler != null) {
                                          id = R.id.receiverScanBack;
                                          final ImageView receiverScanBack = root.findViewById(R.id.receiverScanBack);
                                          if (receiverScanBack != null) {
                                            id = R.id.receiverTopRel;
                                            final RelativeLayout receiverTopRel = root.findViewById(R.id.receiverTopRel);
                                            if (receiverTopRel != null) {
                                              id = R.id.receivingFileText;
                                              final TextView receivingFileText = root.findViewById(R.id.receivingFileText);
                                              if (receivingFileText != null) {
                                                id = R.id.retryHotButton;
                                                final ImageView retryHotButton = root.findViewById(R.id.retryHotButton);
                                                if (retryHotButton != null) {
                                                  id = R.id.searchNearBy;
                                                  final TextView searchNearBy = root.findViewById(R.id.searchNearBy);
                                                  if (searchNearBy != null) {
                                                    id = R.id.topCard;
                                                    final LinearLayout topCard = root.findViewById(R.id.topCard);
                                                    // topCard is the last lookup, so id equals
                                                    // R.id.topCard only when every earlier view was
                                                    // found.
                                                    if (topCard != null) {
                                                      // This is reached only when all twenty-five lookups
                                                      // succeeded. Casting root to RelativeLayout assumes
                                                      // the layout's top element is a RelativeLayout, and
                                                      // any other type throws ClassCastException.
                                                      return new ReceiverHotspotBinding(
                                                          (RelativeLayout) root, barCard, barcodeImage,
                                                          directNotSupport, hotRecClock, hotRecClockLin,
                                                          hotspotDeviceName, lottieClockAnime, otherWifiWay,
                                                          qHintSSID, recBackPress, recFileMB, recFileSize,
                                                          recProgressBar, recToolTopRel, recTotalFileMB,
                                                          recTotalFileSize, receiveHotProgress,
                                                          receiverListShow, receiverRecycler, receiverScanBack,
                                                          receiverTopRel, receivingFileText, retryHotButton,
                                                          searchNearBy, topCard);
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed check falls through the closing braces to this point. getResourceName turns the
    // numeric id into its package:type/entry name, so the message identifies the missing view
    // rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }
}
