/*
 * Reads a prebuilt SQLite file, hadith.sqlite, which copyDatabase copies from the app's assets
 * into the databases folder, and turns rows of hadith_data and Main_Titles into list items.
 * getTapsById, searchInDB and get_Search open that file through openDatabase into the shared
 * mDatabase field and close it before returning. getNorraraById instead uses the helper's own
 * connection from getReadableDatabase. onCreate and onUpgrade do nothing, so the copied file must
 * already hold the tables before any query runs. loadBookItems runs getTapsById on a new thread
 * and hands the result to MyApp.
 */
package norrara;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import books.BookItem;
import books.BooksList;

import com.bradato.albaree.activity.List_itme_Index;
import com.bradato.albaree.activity.MyApp;
import com.bradato.albaree.activity.OnFinshedSearch;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import tapes.TapeItem;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Serves both as the asset name that copyDatabase reads and as the file name under the
     * databases folder.
     */
    public static final String DBNAME = "hadith.sqlite";
    /**
     * The databases folder on a device. copyDatabase writes getDatabasePath(DBNAME),
     * the file that openDatabase and getReadableDatabase open.
     */
    public static final String DBLOCATION = Environment.getDataDirectory()+"/data/com.bradato.albaree/databases/";
    private Context mContext;
    /**
     * Set by openDatabase and closed by closeDatabase; a thread started by loadBookItems uses this
     * same field as calls made on other threads.
     */
    private SQLiteDatabase mDatabase;
    private ActivityTypes activityType;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade means no schema step runs when the helper opens the
        // file.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    /**
     * Keeps an already open connection; otherwise opens read-write without the create flag, so a
     * missing file throws instead of yielding an empty database.
     */
    public void openDatabase() {

        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The field keeps pointing at the closed object, so the isOpen check in openDatabase makes the
     * next call reopen it.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * One TapeItem per row whose tape_id equals id, built from the row id and its tape text, with
     * nothing deduplicated; an empty cursor leaves isAfterLast true at once and returns an empty
     * list.
     */
    public ArrayList getTapsById(int id) {
        ArrayList<TapeItem> tapsList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select id , tape , tape_id from hadith_data where tape_id = " + id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int tapeId = cursor.getInt(cursor.getColumnIndex("id"));
            String tape = cursor.getString(cursor.getColumnIndex("tape"));
            TapeItem tapeItem = new TapeItem(tapeId, tape);
            tapsList.add(tapeItem);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return tapsList;
    }

    /**
     * Matches on hadith_id but stores each row's own id in HagithData; the connection from
     * getReadableDatabase is left open.
     */
    public ArrayList<HagithData> getNorraraById(int id) {

        ArrayList<HagithData> norraraList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select id , title , data from hadith_data" +
                " where hadith_id = " + id, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int hadith_Id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String data = cursor.getString(cursor.getColumnIndex("data"));

            HagithData norrara = new HagithData(hadith_Id, title, data);
            norraraList.add(norrara);

            cursor.moveToNext();
        }
        cursor.close();
        return norraraList;
    }

    /**
     * The word is wrapped in % so it matches anywhere in title_plain. TAPE limits rows to book_id
     * and returns TapeItems; HADITH keeps rows whose tape contains tapId and returns one
     * HagithData per row; BOOK searches every row and returns BookItems. There is no ORDER BY, and
     * duplicates are skipped only against the previous row, so book_id rows 3,3,5,3 give BookItems
     * 3,5,3.
     */
    public ArrayList searchInDB(ActivityTypes activityTypes, String word, int book_id, String tapId, OnFinshedSearch onFinshedSearch) {
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        openDatabase();
        String rawQuery = "";
        if (activityTypes.equals(ActivityTypes.TAPE)) {
            cursor = mDatabase.query("hadith_data", new String[]{"*"}, "title_plain LIKE ? AND  book_id = ? ",
                    new String[]{"%" + word + "%", "" + book_id}, null, null, null, null);
            rawQuery = "select * from hadith_data where title_plain like '%" + word + "%' and book_id = " + book_id;
        } else if (activityTypes.equals(ActivityTypes.HADITH)) {
            cursor = mDatabase.query("hadith_data", new String[]{"*"}, "title_plain LIKE ? AND tape LIKE ?",
                    new String[]{"%" + word + "%", "%" + tapId + "%"}, null, null, null, null);
        } else {
            cursor = mDatabase.query("hadith_data", new String[]{"*"}, "title_plain LIKE ?",
                    new String[]{"%" + word + "%"}, null, null, null, null);
            rawQuery = "select * from hadith_data where title_plain like '%" + word + "%'";
        }

        if (activityTypes.equals(ActivityTypes.HADITH)) {
            cursor.close();
            cursor = mDatabase.query("hadith_data", new String[]{"*"}, "title_plain LIKE ? AND tape LIKE ?",
                    new String[]{"%" + word + "%", "%" + tapId + "%"}, null, null, null, null);
        }
        cursor.moveToFirst();
        int lastBookId = -1;
        String lastTape = "";
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int rowBookId = cursor.getInt(cursor.getColumnIndex("book_id"));
            if (activityTypes.equals(ActivityTypes.HADITH)) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String data = cursor.getString(cursor.getColumnIndex("data"));
                HagithData norrara = new HagithData(id, title, data);
                result.add(norrara);
            } else if (activityTypes.equals(ActivityTypes.BOOK)) {
                // rows of the same book follow each other; add each book once
                if (lastBookId == rowBookId) {
                    cursor.moveToNext();
                    continue;
                }
                BookItem bookItem = new BookItem(rowBookId, new BooksList().getBookById(rowBookId));
                result.add(bookItem);
                lastBookId = rowBookId;
            } else {
                String tape = cursor.getString(cursor.getColumnIndex("tape"));
                if (tape.equals(lastTape)) {
                    cursor.moveToNext();
                    continue;
                }
                // Unlike getTapsById, which passes the row id, this passes the row's book_id as
                // the item id.
                TapeItem tapeItem = new TapeItem(rowBookId, tape);
                result.add(tapeItem);
                lastTape = tape;
            }

            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        // The callback runs after the database is closed and receives true when at least one item
        // was added.
        if (onFinshedSearch != null)
            onFinshedSearch.onFinished(result.size() != 0);
        return result;
    }

    /**
     * Matches searchText anywhere in M_Titles and reads each id as a string; every List_itme_Index
     * gets an empty first argument.
     */
    public ArrayList get_Search(String searchText) {
        ArrayList result_search = new ArrayList();

        openDatabase();

        Cursor cursor = mDatabase.rawQuery("select * from Main_Titles where M_Titles like ?",
                new String[]{"%" + searchText + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            String m_id = cursor.getString(cursor.getColumnIndex("id"));
            String M_titles = cursor.getString(cursor.getColumnIndex("M_Titles"));
            List_itme_Index search_itme = new List_itme_Index("", m_id, M_titles);
            result_search.add(search_itme);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return result_search;
    }

    /**
     * Overwrites any existing file at getDatabasePath(DBNAME) with the asset, copying in 1 KB
     * chunks. Any exception, for example a missing databases directory, returns false.
     */
    public boolean copyDatabase(Context context) {
        try (InputStream inputStream = context.getAssets().open(DBNAME);
             OutputStream mOutput = new FileOutputStream(context.getDatabasePath(DBNAME).getPath())) {
            byte mBuffer[] = new byte[1024];
            int mLength;
            while ((mLength = inputStream.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The thread is started before it is returned, so a caller can join it to wait for addBooks.
     * BooksList is created on the calling thread, while getTapsById and addBooks run on the new
     * one.
     */
    public Thread loadBookItems(final int bookId, final MyApp app) {
        final BooksList booksList = new BooksList();
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList tapsList = getTapsById(bookId);
                BookItem bookItemObj = new BookItem(bookId, booksList.getBookById(bookId), tapsList);
                app.addBooks(bookItemObj);
            }
        });
        myThread.start();
        return myThread;
    }

    /**
     * The tables come from the asset copy, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    public enum ActivityTypes {BOOK, TAPE, HADITH}
}
