/*
 * Plain holder for a clip's duration, source and label, each reachable through its public field or
 * its getter and setter.
 */
package app.video.model;

public class VideoClipInfo {

    public long duration;
    public String source;

    public String label;

    public VideoClipInfo() {
    }


    public long getDuration() {
        return duration;
    }

    public void setOffset(long offset) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


}
