/*
 * Event carrying image folders as AudioBucket values; the field keeps the given list.
 */
package app.filelist.event;

import app.filelist.bucket.AudioBucket;

import java.util.ArrayList;

public final class ImageBucketList {

    public final ArrayList<AudioBucket> buckets;

    public ImageBucketList(ArrayList<AudioBucket> buckets) {
        this.buckets = buckets;
    }
}
