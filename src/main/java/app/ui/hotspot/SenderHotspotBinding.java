/*
 * Inflates the sender hotspot layout, confirms that each required child view exists, and returns a
 * binding that exposes the layout's root. inflate finds the views one at a time in a fixed nested
 * order and stores the id of each view before looking it up. If any lookup returns null, the
 * nesting ends without a return and the exception after it reports that id. When all twenty-six
 * views are found, the root is cast to CoordinatorLayout and passed to the constructor together
 * with those views.
 */
package app.ui.hotspot;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Instances come only from a successful inflate or a direct constructor call, and each exposes the
 * CoordinatorLayout root of the sender screen.
 */
public final class SenderHotspotBinding {
  /**
   * The root widget of the inflated layout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The argument order mirrors the lookup order in inflate, and of all the parameters only the
   * root is stored.
   */
  public SenderHotspotBinding(@NonNull final CoordinatorLayout rootView,
                            @NonNull final TextView directNotSupport, @NonNull final TextView hotConnectClock,
                            @NonNull final LinearLayout hotConnectingLin,
                            @NonNull final TextView hotSendClock,
                            @NonNull final LinearLayout hotSendClockLin,
                            @NonNull final LottieAnimationView hotSendLottie,
                            @NonNull final LottieAnimationView lottieClockAnime,
                            @NonNull final TextView otherWifiWay, @NonNull final ImageView retrySendButton,
                            @NonNull final TextView searchNearBy, @NonNull final ImageView sendBackPress,
                            @NonNull final TextView sendDone, @NonNull final ImageView sendHotBackPress,
                            @NonNull final RelativeLayout sendHotTopRel, @NonNull final TextView sendMore,
                            @NonNull final LinearLayout sendMoreLin,
                            @NonNull final SurfaceView sendSurfaceView,
                            @NonNull final LinearLayout senderListShow,
                            @NonNull final ProgressBar senderProgressBar,
                            @NonNull final RecyclerView senderRecycler,
                            @NonNull final TextView sendingFilesText, @NonNull final TextView sentFileMB,
                            @NonNull final TextView sentFileSize,
                            @NonNull final RelativeLayout toolTopRel, @NonNull final TextView totalFileMB,
                            @NonNull final TextView totalFileSize) {
    // rootView is the view a caller shows on screen and searches for children.
    this.rootView = rootView;
  }

  /**
   * Returns a checked binding or throws NullPointerException naming the first view that could not
   * be found. The result is never null.
   */
  @NonNull
  public static SenderHotspotBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the layout's top element detached, so
    // the caller decides where it is attached.
    final View root = inflater.inflate(R.layout.locactivity_senderhotspot, null, false);
    // id always holds the resource id of the lookup in progress, which lets the single throw at
    // the end report whichever view failed. For example, a missing sendDone leaves id equal to
    // R.id.sendDone.
    int id = R.id.directNotSupport;
    // A null result means no view in the inflated tree has this id. A view with the id but an
    // incompatible class instead throws ClassCastException during the assignment.
    final TextView directNotSupport = root.findViewById(R.id.directNotSupport);
    // Each check guards all later lookups, so the views are tested strictly in order and checking
    // halts at the first gap.
    if (directNotSupport != null) {
      id = R.id.hotConnectClock;
      final TextView hotConnectClock = root.findViewById(R.id.hotConnectClock);
      if (hotConnectClock != null) {
        id = R.id.hotConnectingLin;
        final LinearLayout hotConnectingLin = root.findViewById(R.id.hotConnectingLin);
        if (hotConnectingLin != null) {
          id = R.id.hotSendClock;
          final TextView hotSendClock = root.findViewById(R.id.hotSendClock);
          if (hotSendClock != null) {
            id = R.id.hotSendClockLin;
            final LinearLayout hotSendClockLin = root.findViewById(R.id.hotSendClockLin);
            if (hotSendClockLin != null) {
              id = R.id.hotSendLottie;
              final LottieAnimationView hotSendLottie = root.findViewById(R.id.hotSendLottie);
              // hotSendLottie and lottieClockAnime are two separate animation views, and each must
              // be present under its own id.
              if (hotSendLottie != null) {
                id = R.id.lottieClockAnime;
                final LottieAnimationView lottieClockAnime = root.findViewById(R.id.lottieClockAnime);
                if (lottieClockAnime != null) {
                  id = R.id.otherWifiWay;
                  final TextView otherWifiWay = root.findViewById(R.id.otherWifiWay);
                  if (otherWifiWay != null) {
                    id = R.id.retrySendButton;
                    final ImageView retrySendButton = root.findViewById(R.id.retrySendButton);
                    if (retrySendButton != null) {
                      id = R.id.searchNearBy;
                      final TextView searchNearBy = root.findViewById(R.id.searchNearBy);
                      if (searchNearBy != null) {
                        id = R.id.sendBackPress;
                        final ImageView sendBackPress = root.findViewById(R.id.sendBackPress);
                        // Two back-press images are required here, sendBackPress and then
                        // sendHotBackPress, and neither may stand in for the other.
                        if (sendBackPress != null) {
                          id = R.id.sendDone;
                          final TextView sendDone = root.findViewById(R.id.sendDone);
                          if (sendDone != null) {
                            id = R.id.sendHotBackPress;
                            final ImageView sendHotBackPress = root.findViewById(R.id.sendHotBackPress);
                            if (sendHotBackPress != null) {
                              id = R.id.sendHotTopRel;
                              final RelativeLayout sendHotTopRel = root.findViewById(R.id.sendHotTopRel);
                              if (sendHotTopRel != null) {
                                id = R.id.sendMore;
                                final TextView sendMore = root.findViewById(R.id.sendMore);
                                if (sendMore != null) {
                                  id = R.id.sendMoreLin;
                                  final LinearLayout sendMoreLin = root.findViewById(R.id.sendMoreLin);
                                  if (sendMoreLin != null) {
                                    id = R.id.sendSurfaceView;
                                    // The SurfaceView is only located here, and no surface
                                    // callback is registered by this binding.
                                    final SurfaceView sendSurfaceView = root.findViewById(R.id.sendSurfaceView);
                                    if (sendSurfaceView != null) {
                                      id = R.id.senderListShow;
                                      final LinearLayout senderListShow = root.findViewById(R.id.senderListShow);
                                      if (senderListShow != null) {
                                        id = R.id.senderProgressBar;
                                        final ProgressBar senderProgressBar = root.findViewById(R.id.senderProgressBar);
                                        if (senderProgressBar != null) {
                                          id = R.id.senderRecycler;
                                          // The sender RecyclerView is looked up without an
                                          // adapter or layout manager, which are left to the
                                          // caller to set.
                                          final RecyclerView senderRecycler = root.findViewById(R.id.senderRecycler);
                                          if (senderRecycler != null) {
                                            id = R.id.sendingFilesText;
                                            final TextView sendingFilesText = root.findViewById(R.id.sendingFilesText);
                                            if (sendingFilesText != null) {
                                              id = R.id.sentFileMB;
                                              final TextView sentFileMB = root.findViewById(R.id.sentFileMB);
                                              if (sentFileMB != null) {
                                                id = R.id.sentFileSize;
                                                final TextView sentFileSize = root.findViewById(R.id.sentFileSize);
                                                if (sentFileSize != null) {
                                                  id = R.id.toolTopRel;
                                                  final RelativeLayout toolTopRel = root.findViewById(R.id.toolTopRel);
                                                  if (toolTopRel != null) {
                                                    id = R.id.totalFileMB;
                                                    final TextView totalFileMB = root.findViewById(R.id.totalFileMB);
                                                    if (totalFileMB != null) {
                                                      // totalFileSize is the final lookup, so when it
                                                      // fails id equals R.id.totalFileSize.
                                                      id = R.id.totalFileSize;
                                                      final TextView totalFileSize = root.findViewById(R.id.totalFileSize);
                                                      if (totalFileSize != null) {
                                                        // This is reached only after all twenty-six lookups
                                                        // succeeded. The cast to CoordinatorLayout requires
                                                        // that the layout's top element be a
                                                        // CoordinatorLayout, and anything else throws
                                                        // ClassCastException.
                                                        return new SenderHotspotBinding(
                                                            (CoordinatorLayout) root, directNotSupport,
                                                            hotConnectClock, hotConnectingLin, hotSendClock,
                                                            hotSendClockLin, hotSendLottie, lottieClockAnime,
                                                            otherWifiWay, retrySendButton, searchNearBy,
                                                            sendBackPress, sendDone, sendHotBackPress,
                                                            sendHotTopRel, sendMore, sendMoreLin,
                                                            sendSurfaceView, senderListShow, senderProgressBar,
                                                            senderRecycler, sendingFilesText, sentFileMB,
                                                            sentFileSize, toolTopRel, totalFileMB,
                                                            totalFileSize);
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
    }
    // Any failed lookup ends up here. getResourceName converts the stored numeric id to its
    // package:type/entry name, so the NullPointerException message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }
}
