/*
 * Stores per-name usage counts and last-opened times in one SQLite table, DigitalSevaTable, inside
 * the DigitalSevaDB database at version 1. Reader methods run a query, map each row to
 * DBSocialMediaModel by column position, and drop any row whose categoryname is in the hidden list
 * kept by HiddenLinksStore. Writer methods insert rows, or overwrite them and bump their counters,
 * matching rows by categoryname. Because isHidden re-reads that preference list for every row, a
 * query of n rows parses the stored JSON n times.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quavitec.famousgames.Models.DBSocialMediaModel;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaDatabase extends SQLiteOpenHelper
{

    public Context context;

    /**
     * Compares ignoring case, so a stored hidden name youtube hides a row named YouTube; with no
     * saved list, nothing is hidden.
     */
    public boolean isHidden(String name)
    {
        List<String> lis= hiddenStore.getSaveHideLinks(context);

        boolean check=false;

        if(lis!=null)
        {
            for (String hidename:lis) {
                if(name.equalsIgnoreCase(hidename))
                {

                    Log.d("Check",hidename+"");

                   return true;
                }
            }

            return check;
        }

           return false;
    }

    /**
     * Created with each helper instance; it has no fields of its own and only reads preferences
     * through the context passed in.
     */
    public HiddenLinksStore hiddenStore=new HiddenLinksStore();

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs only when the version passed to the constructor rises above the stored one; it
        // drops the table, so all counters and dates are lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "DigitalSevaTable");
        //Create tables again
        sqLiteDatabase.execSQL("CREATE TABLE " + "DigitalSevaTable" + "(id INTEGER PRIMARY KEY," + "categoryid" + " TEXT," + "categoryname" + " TEXT," + "categoryimage" + " TEXT," + "counter" + " INTEGER," + "mostusedcounter" + " INTEGER," + "date" + " LONG)");
    }

    public SocialMediaDatabase(Context context) {
        super(context, "DigitalSevaDB", null, 1);
        this.context=context;
    }

    public List<DBSocialMediaModel> getMostUsed() {

        // The cap applies before hidden rows are removed, so fewer than 500 rows may come back
        // even when the table has more.
        int totalrows=500;

            List<DBSocialMediaModel> sliderBanners = new ArrayList<>();

        // LIMIT 0, 500 means skip none and take at most 500, highest counter first.
        String selectQuery = "SELECT  * FROM " + "DigitalSevaTable" + " ORDER BY " + "counter" + " DESC" + " LIMIT " + " 0 " + ", " + String.valueOf(totalrows);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                DBSocialMediaModel cntModel = new DBSocialMediaModel();
                // Columns are read by position in the order of the CREATE statement; a NULL in a
                // numeric column gives a null string, and parseInt then throws
                // NumberFormatException.
                cntModel.setId(Integer.parseInt(c.getString(0)));
                cntModel.setAppid(c.getString(1));
                cntModel.setCategory_name(c.getString(2));
                cntModel.setCategory_icon(c.getString(3));
                cntModel.setCounter(Integer.parseInt(c.getString(4)));
                cntModel.setMostcounter(Integer.parseInt(c.getString(5)));
                cntModel.setDatecounter(Long.parseLong(c.getString(6)));

                if(!isHidden(c.getString(2)))
                {
                    sliderBanners.add(cntModel);
                }

            } while (c.moveToNext());
        }
        c.close();

        return sliderBanners;
    }

    public List<DBSocialMediaModel> getAlphabetical() {

        int totalrows=500;

        List<DBSocialMediaModel> sliderBanners = new ArrayList<>();

        // SQLite's default binary collation sorts uppercase before lowercase, so Zoom comes before
        // amazon.
        String selectQuery = "SELECT  * FROM " + "DigitalSevaTable" + " ORDER BY " + "categoryname" + " ASC" + " LIMIT " + " 0 " + ", " + String.valueOf(totalrows);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                DBSocialMediaModel cntModel = new DBSocialMediaModel();
                cntModel.setId(Integer.parseInt(c.getString(0)));
                cntModel.setAppid(c.getString(1));
                cntModel.setCategory_name(c.getString(2));
                cntModel.setCategory_icon(c.getString(3));
                cntModel.setCounter(Integer.parseInt(c.getString(4)));
                cntModel.setMostcounter(Integer.parseInt(c.getString(5)));
                cntModel.setDatecounter(Long.parseLong(c.getString(6)));

                if(!isHidden(c.getString(2)))
                {
                    sliderBanners.add(cntModel);
                }

            } while (c.moveToNext());
        }
        c.close();

        return sliderBanners;
    }

    public DBSocialMediaModel getByCategoryName(String category_name) {

        SQLiteDatabase db = this.getReadableDatabase();

        // The match on categoryname is exact and case-sensitive, unlike isHidden. The first row is
        // read without checking that one exists, so callers need a name that was already inserted,
        // and with duplicates only the first row comes back.
        Cursor cursor = db.query("DigitalSevaTable", new String[]{"id",
                        "categoryid", "categoryname", "categoryimage", "counter", "mostusedcounter", "date"}, "categoryname" + "=?",
                new String[]{category_name}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        try {
            DBSocialMediaModel order = new DBSocialMediaModel(Integer.parseInt(cursor.getString(0)),
                     cursor.getString(1),  cursor.getString(2),
                    cursor.getString(3), Integer.parseInt(cursor.getString(4)), Integer.parseInt(cursor.getString(5)), Long.parseLong(cursor.getString(6)));

            return order;
        } finally {
            // Closes the cursor even when parsing throws.
            cursor.close();
        }
    }

    /**
     * Writes the model's counters plus one, not the database's, and stamps date with the current
     * time; for example, a model with counter 4 stores 5 whatever the row held. Returns how many
     * rows matched the name, or 0 if none did.
     */
    public int incrementCounter(DBSocialMediaModel data) {

        SQLiteDatabase db = this.getWritableDatabase();

        long timemillis=System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put("categoryid", data.getAppid());
        values.put("categoryname", data.getCategory_name());
        values.put("categoryimage", data.getCategory_icon());
        values.put("counter", data.getCounter()+1);
        values.put("mostusedcounter", data.getMostcounter()+1);
        values.put("date", timemillis);

        Log.e("INDBHANDLER",(data.getCounter()+1)+" "+timemillis);

        int y = db.update("DigitalSevaTable", //table
                values, // column/value
                "categoryname" + " = ?", // selections
                new String[]{
                        String.valueOf(data.getCategory_name()
                        )}); //selection args

        return y;

    }

    /**
     * No id is supplied, so SQLite assigns the INTEGER PRIMARY KEY. Because categoryname has no
     * unique constraint, inserting a name twice makes two rows that later updates both change.
     */
    public void insert(DBSocialMediaModel data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("categoryid",data.getAppid());

        values.put("categoryname", data.getCategory_name());
        values.put("categoryimage",data.getCategory_icon());
        values.put("counter",data.getCounter());
        values.put("mostusedcounter",data.getMostcounter());
        values.put("date",data.getDatecounter());
        db.insert("DigitalSevaTable", null, values);
        // The next getWritableDatabase or getReadableDatabase call reopens the database after this
        // close.
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // LONG is not an SQLite type, so date gets NUMERIC affinity, which still keeps millisecond
        // values as integers.
        sqLiteDatabase.execSQL("CREATE TABLE " + "DigitalSevaTable" + "(id INTEGER PRIMARY KEY," + "categoryid" + " TEXT," + "categoryname" + " TEXT," + "categoryimage" + " TEXT," + "counter" + " INTEGER," + "mostusedcounter" + " INTEGER," + "date" + " LONG)");
    }

    /**
     * Overwrites every column with the model's values in all rows that share its categoryname, and
     * returns the number of rows changed.
     */
    public int update(DBSocialMediaModel data) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("categoryid", data.getAppid());
        values.put("categoryname", data.getCategory_name());
        values.put("categoryimage", data.getCategory_icon());
        values.put("counter", data.getCounter());
        values.put("mostusedcounter", data.getMostcounter());
        values.put("date", data.getDatecounter());

        int y = db.update("DigitalSevaTable", //table
                values, // column/value
                "categoryname" + " = ?", // selections
                new String[]{
                        String.valueOf(data.getCategory_name()
                        )}); //selection args

        return y;

    }

    public List<DBSocialMediaModel> getAll() {
        List<DBSocialMediaModel> orderhistorylist = new ArrayList<>();

        // 1. build the query
        String query = "SELECT  * FROM " + "DigitalSevaTable";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // With no ORDER BY or LIMIT, this returns every visible row in whatever order SQLite reads
        // them.
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build model and add it to list
        if (cursor.moveToFirst()) {
            do {
                DBSocialMediaModel cntModel = new DBSocialMediaModel();
                cntModel.setId(Integer.parseInt(cursor.getString(0)));
                cntModel.setAppid(cursor.getString(1));
                cntModel.setCategory_name(cursor.getString(2));
                cntModel.setCategory_icon(cursor.getString(3));
                cntModel.setCounter(Integer.parseInt(cursor.getString(4)));
                cntModel.setMostcounter(Integer.parseInt(cursor.getString(5)));
                cntModel.setDatecounter(Long.parseLong(cursor.getString(6)));

                if(!isHidden(cursor.getString(2))) {
                    orderhistorylist.add(cntModel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return orderhistorylist;
    }

    /**
     * Sites opened at least once, the latest first (the recently-used card).
     */
    public ArrayList<DBSocialMediaModel> getMostRecent() {
        // incrementCounter writes the current time to date, so the row bumped most recently comes
        // first.
        return readRows("SELECT * FROM DigitalSevaTable WHERE date > 0 ORDER BY date DESC");
    }

    /**
     * Sites opened at least once, the most opened first (the most-used card).
     */
    public ArrayList<DBSocialMediaModel> getMostViewed() {
        // Rows with equal counts come back in no defined order.
        return readRows("SELECT * FROM DigitalSevaTable WHERE mostusedcounter > 0 ORDER BY mostusedcounter DESC");
    }

    /**
     * Reads the rows of query in its order, leaving out hidden names, as the readers above do.
     */
    public ArrayList<DBSocialMediaModel> readRows(String query) {
        ArrayList<DBSocialMediaModel> rows = new ArrayList<>();
        // Runs the string as complete SQL with no arguments, so SELECT * must yield the columns in
        // CREATE order for the positional reads below. Calling moveToNext from before the first
        // row also handles an empty result.
        Cursor cursor = getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            DBSocialMediaModel model = new DBSocialMediaModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getLong(6));
            if (!isHidden(model.getCategory_name())) {
                rows.add(model);
            }
        }
        cursor.close();
        return rows;
    }
}
