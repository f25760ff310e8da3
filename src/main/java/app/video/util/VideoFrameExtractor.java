/*
 * Wraps a MediaMetadataRetriever opened on a file path, reads a frame or the duration from it, and
 * frees it in release. A null, empty or missing path leaves retriever null, so getFrame and
 * getDuration must only be called when the file existed.
 */
package app.video.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class VideoFrameExtractor {

    public MediaMetadataRetriever retriever;

    public VideoFrameExtractor(String path){
        if(null == path) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Log.e("3131", "ExtractVideoInfoUtil: " + file.getAbsolutePath());
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
        } catch (RuntimeException e) {
            // A file that is not readable media releases the retriever before the error goes on.
            release();
            throw e;
        }
    }

    public Bitmap getFrame(){
        // The no-argument getFrameAtTime picks a representative frame from any position.
        return retriever.getFrameAtTime();
    }

    public String getDuration(){
        // Returns the metadata string as it is, in milliseconds, or null when the retriever
        // reports none.
        String callTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (!TextUtils.isEmpty(callTime)) {
            long dur = Long.valueOf(callTime);
        }
        return callTime;
    }

    public void release() {
        try {
            if (retriever != null) {
                retriever.release();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception from release() without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unwrapped, checked or not; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
