/*
 * Event carrying a list of AudioBucket folders; the field keeps the given list.
 */
package app.filelist.event;

import app.filelist.bucket.AudioBucket;

import java.util.ArrayList;

public final class BucketModel {

    public final ArrayList<AudioBucket> buckets;

    public BucketModel(ArrayList<AudioBucket> buckets) {
        this.buckets = buckets;
    }
}
