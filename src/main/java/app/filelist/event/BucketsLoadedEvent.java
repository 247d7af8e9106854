/*
 * Event announcing loaded AudioBucket folders; the field holds the list passed in.
 */
package app.filelist.event;

import app.filelist.bucket.AudioBucket;

import java.util.ArrayList;

public final class BucketsLoadedEvent {

    public final ArrayList<AudioBucket> buckets;

    public BucketsLoadedEvent(ArrayList<AudioBucket> buckets) {
        this.buckets = buckets;
    }
}
