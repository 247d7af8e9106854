/*
 * Event carrying a list of TransferState values; the field holds the list passed in.
 */
package app.filelist.event;

import app.media.TransferState;

import java.util.ArrayList;

public final class OtherListEvent {

    public final ArrayList<TransferState> transferStates;

    public OtherListEvent(ArrayList<TransferState> transferStates) {
        this.transferStates = transferStates;
    }
}
