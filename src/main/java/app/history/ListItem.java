/*
 * Base for history rows; HistoryAdapter uses getType's TYPE_HEADER or TYPE_GENERAL as view types.
 */
package app.history;

public abstract class ListItem  {

    public abstract int getType();

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GENERAL = 1;
}
