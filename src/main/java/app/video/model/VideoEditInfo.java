/*
 * Serializable pair of a path and a time; toString quotes both, e.g. VideoEditInfo{path='a.mp4',
 * time='1500'}.
 */
package app.video.model;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
