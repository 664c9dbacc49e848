/*
 * Keeps user favorites and notes for hadith entries in a local SQLite database. Two tables share
 * columns for book, tape and hadith ids, tape name, hadith text and commentary, tied per entry to
 * action_id. addComment upserts notes after checking for an existing non-empty note, while
 * favorites are inserted and deleted. The get*Actions queries drill down from books to tapes to
 * hadith entries for whichever table MyApp.Types selects. The schema is version 1, and an upgrade
 * drops both tables.
 */
package com.bradato.albaree.activity;

import norrara.HagithData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import books.BookItem;
import books.BooksList;

import java.util.ArrayList;

import tapes.TapeItem;

public class HadithActionDataBase extends SQLiteOpenHelper {

    private static final String DBName ="actions.sqlite";
    private static final String FAVORITE_TABLE = "favorite_data";
    private static final String COMMENTS_TABLE = "comment_data";
    private static final String BOOK_ID = "book_id";
    private static final String TAPE_ID = "tape_id";
    private static final String HADITH_ID = "hadith_id";
    private static final String FAVORITE = "favorite";
    private static final String COMMENT = "comment";
    private static final String TAPE = "tape";
    private static final String HADITH = "hadith";
    private static final String SHAREH = "shareh";


    public HadithActionDataBase(Context context){
        // A null cursor factory uses the default cursor; version 1 drives onCreate and onUpgrade.
        super(context,DBName,null,1);

    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // action_id has no unique constraint, so repeated inserts for one entry produce several
        // rows.
        sqLiteDatabase.execSQL("create table "+ FAVORITE_TABLE +" ( id INTEGER PRIMARY KEY AUTOINCREMENT , action_id INTEGER , book_id INTEGER ,tape_id INTEGER , hadith_id INTEGER , favorite INTEGER , tape TEXT , hadith TEXT , shareh TEXT)");
        sqLiteDatabase.execSQL("create table "+ COMMENTS_TABLE +" ( id INTEGER PRIMARY KEY AUTOINCREMENT, action_id INTEGER , book_id INTEGER ,tape_id INTEGER , hadith_id INTEGER , comment TEXT , tape TEXT , hadith TEXT , shareh TEXT  )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading deletes all stored favorites and notes before recreating empty tables.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + COMMENTS_TABLE);
        onCreate(sqLiteDatabase);
    }

    public Boolean addComment(int bookId, int tapeId, int hadithId, int action_id, String comment, String tape, String hadith, String shareh) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOK_ID, bookId);
        values.put(TAPE_ID, tapeId);
        values.put(HADITH_ID, hadithId);
        values.put("action_id", action_id);
        values.put(TAPE, tape);
        values.put(HADITH, hadith);
        values.put(SHAREH, shareh);
        values.put("comment", comment);
        long insert;
        // Existence is judged by note text length, so a stored empty note counts as absent and the
        // next call inserts a second row instead of updating.
        if(getComments(action_id).length()> 0) // action is already exist then update it
            insert = db.update(COMMENTS_TABLE, values,"action_id = ?", new String[] { action_id+""});
        else // first comment for this action
            insert = db.insert(COMMENTS_TABLE, null, values);

        // db.update returns an affected-row count rather than -1, so only a failed insert yields
        // false.
        if (insert == -1)
            return false;
        else
            return true;

    }


    /**
     * Walks every matching row and keeps the last one's text; returns "" when there are none.
     */
    public String getComments(int action_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor rs =  db.query(COMMENTS_TABLE, new String[]{COMMENT} ,"action_id=?", new String[] { action_id+"" }, null, null, null);
        rs.moveToFirst();
        String comment = "";
        while(rs.isAfterLast() == false){
            comment = rs.getString(rs.getColumnIndex(COMMENT));
            rs.moveToNext();
        }
        rs.close();
        return comment;
    }




    public ArrayList<BookItem> getBookActions(MyApp.Types actionType){

        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY is given, so the order of book ids is whatever SQLite returns.
        Cursor rs = db.query((actionType.equals(MyApp.Types.COMMENT) ? COMMENTS_TABLE : FAVORITE_TABLE), new String[] {BOOK_ID}, null, null, null, null, null);
        rs.moveToFirst();
        ArrayList<BookItem> books = new ArrayList<BookItem>();
        BooksList booksList = new BooksList();
        int previousBookId = -1;
        while(rs.isAfterLast() == false){
            int currentBookId = rs.getInt(rs.getColumnIndex(BOOK_ID));
            // The cursor advances before the continue below, so skipping a row cannot loop
            // forever.
            rs.moveToNext();
            // Only adjacent duplicates are skipped and each new id is prepended: ids 3,3,5,3 give
            // [3,5,3].
            if(previousBookId == currentBookId) continue;
            previousBookId = currentBookId;
            BookItem book = new BookItem(currentBookId, booksList.getBookById(currentBookId));
            books.add(0,book);
        }
        rs.close();
        return books;
    }
    public ArrayList<TapeItem> getTapeActions(MyApp.Types actionType, int bookId){

        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("bookId",bookId+"");

       Cursor rs = db.query((actionType.equals(MyApp.Types.COMMENT) ? COMMENTS_TABLE : FAVORITE_TABLE),new String[] {TAPE}," book_id = ?",new String[]{bookId+""},null,null,null,null);
        rs.moveToFirst();
        ArrayList<TapeItem> tapes = new ArrayList<TapeItem>();
        // Each kept tape is numbered from 1 in cursor order, then prepended: tapes A,A,B give
        // [B(2), A(1)].
        int i=1;
        String previousTape = "";
        while(rs.isAfterLast() == false){
            String currentTape = rs.getString(rs.getColumnIndex(TAPE));
            rs.moveToNext();
            if(previousTape.equals(currentTape)) continue;
            previousTape = currentTape;
            TapeItem tape = new TapeItem(i, currentTape );
                tapes.add(0, tape);
            i++;
        }
        rs.close();
        return tapes;
    }
    public ArrayList<HagithData> getHadithActions(MyApp.Types actionType, String tape){

        SQLiteDatabase db = this.getReadableDatabase();
        String TABLE = (actionType.equals(MyApp.Types.COMMENT) ? COMMENTS_TABLE : FAVORITE_TABLE);


        final ArrayList<HagithData> hagithDatas = new ArrayList<HagithData>();

        String DB_SELECT = "select * from " + TABLE  + " where tape like ?";
        // LIKE with surrounding % matches any row whose tape name contains the argument, and % or
        // _ inside tape also act as wildcards.
        Cursor  rs = db.rawQuery(DB_SELECT, new String[] { "%" + tape + "%" });
        rs.moveToFirst();

        while(rs.isAfterLast() == false){
            String hadith = rs.getString(rs.getColumnIndex(HADITH));
            String shareh = rs.getString(rs.getColumnIndex(SHAREH));
            int id = rs.getInt(rs.getColumnIndex("action_id"));
            // Uses action_id as the item id and prepends, so the result is in reverse cursor
            // order.
            hagithDatas.add(0, new HagithData(id, hadith, shareh));

            rs.moveToNext();

        }
        rs.close();
        return hagithDatas;
    }

    public boolean  isAddedToFavorite( int action_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor rs =  db.query(FAVORITE_TABLE, new String[]{FAVORITE} ,"action_id=?", new String[] { action_id+"" }, null, null, null);
        rs.moveToFirst();
        int favorite = 0;
        // Reads the last matching row; no rows leaves 0, which means not a favorite.
        while(rs.isAfterLast() == false){
            favorite = rs.getInt(rs.getColumnIndex(FAVORITE));
            rs.moveToNext();
        }
        rs.close();
        if(favorite == 0)
            return false;
        return true;
    }

    public boolean addToFavorite(int action_id,  int bookId,int tapeId,int hadithId, int favorite, String tapeName, String hadithText, String hadithShareh) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOK_ID, bookId);
        values.put(TAPE_ID, tapeId);
        values.put(HADITH_ID, hadithId);
        values.put(TAPE, tapeName);
        values.put(HADITH, hadithText);
        values.put(SHAREH, hadithShareh);
        // The stored flag is 1 whatever is passed as favorite.
        values.put(FAVORITE, 1);
        values.put("action_id", action_id);
        // Inserts without checking for an existing row, so repeated calls add duplicates for the
        // same action_id.
        long result = db.insert(FAVORITE_TABLE, null, values);
        return result != -1;
    }

    public boolean removeFavorite(int action_id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row for the action_id; true only if at least one row was removed.
        return db.delete(FAVORITE_TABLE, "action_id =" + action_id , null) > 0;
    }

    public boolean removeComment(int action_id){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(COMMENTS_TABLE, "action_id =" + action_id , null) > 0;
    }

    public boolean removeAllFav(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes all rows; returns false when the table was already empty.
        return db.delete(FAVORITE_TABLE, null , null) > 0;
    }

    public boolean removeAllNotes(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(COMMENTS_TABLE, null , null) > 0;
    }
}
