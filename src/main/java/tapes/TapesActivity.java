/*
 * Lists the tapes of one book and chooses their source from the app's current list type. Commented
 * or favorite tapes come from the action database, search results come from the main database, and
 * otherwise all tapes of the book are loaded. The loaded list stays in tapeItems, and every query
 * typed in the search view filters that list into a new adapter. This way, both narrowing and
 * widening a query start from the full list. The app bar methods required by AppBarManager do
 * nothing here.
 */
package tapes;

import norrara.DatabaseHelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.HadithActionDataBase;
import com.bradato.albaree.activity.MyApp;
import com.bradato.albaree.activity.SettingActivity;

import java.util.ArrayList;
import java.util.Random;

public class TapesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, AppBarManager {

    private TapeRecyclerViewAdapter adapter;
    private ArrayList<TapeItem> tapeItems;
    private int bookId;
    private String bookName;
    private TextView tapBookName;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApp) getApplication()).checkFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tape_list);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // Without a bookId extra, the book with id 1 is shown.
        bookId = getIntent().getIntExtra("bookId", 1);
        bookName = getIntent().getStringExtra("bookName");
        String searchWord = getIntent().getStringExtra("searchWord");
        HadithActionDataBase hadithActionDataBase =new HadithActionDataBase(this);
        DatabaseHelper db = new DatabaseHelper(getBaseContext());
        // getListType is compared with equals, so it must not return null; the branches are
        // checked in the order COMMENT, FAVORITE, SEARCH, then the default.
        if (((MyApp)getApplication()).getListType().equals(MyApp.Types.COMMENT)) {
            getSupportActionBar().setTitle("     الملاحظات      ");
            tapeItems = hadithActionDataBase.getTapeActions(MyApp.Types.COMMENT, bookId);
        } else if (((MyApp)getApplication()).getListType().equals(MyApp.Types.FAVORITE)) {
            getSupportActionBar().setTitle("المفضلة");
            tapeItems = hadithActionDataBase.getTapeActions(MyApp.Types.FAVORITE, bookId);
        }
        else if (((MyApp)getApplication()).getListType().equals(MyApp.Types.SEARCH)) {

            // Search mode uses the searchWord extra from the launching intent, and the last two
            // arguments are passed as null.
            tapeItems = db.searchInDB(DatabaseHelper.ActivityTypes.TAPE, searchWord, bookId, null, null);
            getSupportActionBar().setTitle("نتائج البحث في الحديث ..");
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
            tapeItems = db.getTapsById(bookId);
        }

        tapBookName = findViewById(R.id.tape_book_name);
        tapBookName.setText(bookName);

        // Passing the application context lets the adapter cast it to MyApp for highlighting; it
        // is also why rows start activities with FLAG_ACTIVITY_NEW_TASK.
        adapter = new TapeRecyclerViewAdapter(tapeItems, getApplication(), bookId, bookName);
        adapter.setSearchWord(searchWord);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // nextInt(n) returns 0 to n-1, so any entry of the color array can be picked on each
        // creation; an empty androidcolors array would throw IllegalArgumentException.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        tapBookName.setBackgroundColor(randomAndroidColor);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Returning false lets the SearchView also carry out its default handling.
        return false;
    }

    private void search(String query) {
        TapeItem tapeItem ;
        ArrayList<TapeItem> tapeItemList = new ArrayList<>();
        // Filters the full list loaded in onCreate, not the previous result. An empty query
        // matches every title, because every string contains the empty string. For example, the
        // query "a b" becomes "ab" and matches the title "xa by", which becomes "xaby".
        for (int i = 0; i < tapeItems.size(); i++) {
            tapeItem = this.tapeItems.get(i);
            // Compare titles with all whitespace removed
            if (tapeItem.getTitle().replaceAll("\\s+", "").contains(query.replaceAll("\\s+", "")))
                tapeItemList.add(tapeItem);
        }
        // Each query builds a fresh adapter with the tape-list highlight word and the searchWord
        // that onCreate got, so clicks from filtered rows carry it on.
        adapter = new TapeRecyclerViewAdapter(tapeItemList, getApplication(), bookId, bookName);
        adapter.setSearchWordInTapeList(query);
        adapter.setSearchWord(getIntent().getStringExtra("searchWord"));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs on every change to the text, and each run builds a new adapter.
        search(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem searchViewItem = menu.findItem(R.id.menu_searchable);
        // The cast throws ClassCastException if the menu item's action view is not a support
        // SearchView.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("بحث في عناوين الابواب فقط ...");
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.setting) {
            Intent i = new Intent(this, SettingActivity.class);
            startActivity(i);
        }
        // Every item, including settings, is still passed on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void expandAppBar() {

    }

    @Override
    public void collapseAppBar() {

    }

    @Override
    public int getVisibleHeightForRecyclerViewInPx() {
        // Reports a height of zero whatever the layout is.
        return 0;
    }
}
