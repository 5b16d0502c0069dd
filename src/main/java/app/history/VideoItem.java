/*
 * Page row holding a VideoInfo; it reports the general view type.
 */
package app.history;

public class VideoItem extends ListItem {
    public VideoInfo video;

    public VideoItem() {}

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }
}
