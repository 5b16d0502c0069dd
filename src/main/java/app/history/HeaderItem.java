/*
 * Date header row holding its label text; it reports the header view type.
 */
package app.history;

public class HeaderItem extends ListItem {
    public String text;

    public HeaderItem() {}

    @Override
    public int getType() {
        return TYPE_HEADER;
    }
}
