/*
 * Event carrying TransferState values. openCategory sets the first one's path, then posts it
 * sticky.
 */
package app.filelist.event;

import app.media.TransferState;

import java.util.ArrayList;

public final class NestedFilesEvent {

    public final ArrayList<TransferState> transferStates;

    public NestedFilesEvent(ArrayList<TransferState> transferStates) {
        this.transferStates = transferStates;
    }
}
