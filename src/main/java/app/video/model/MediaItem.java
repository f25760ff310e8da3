/*
 * Plain holder for a media path, an enabled flag and a type; type has only a getter, so it is set
 * through the public field.
 */
package app.video.model;

public class MediaItem {
    public String path;

    public MediaItem() {
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean enabled;

    public String type;
}
