/*
 * Shows books in a RecyclerView and switches the list between main books, favorites, comments and
 * hadith search results, driven by the navigation drawer, the back key and the toolbar SearchView.
 * Each switch builds a fresh BooksRecyclerViewAdapter, sets it on recyclerView, and records the
 * current list in the application's list type. onBackPressed, search and onResume read that type
 * to decide what to do. The full hadith search runs on a background thread and posts its results
 * back with runOnUiThread. Two launch counters are kept in shared preferences, and one of them
 * decides whether the startup dialog is shown.
 */
package books;

import norrara.DatabaseHelper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.DialogActivity;
import com.bradato.albaree.activity.DialogActivityListener;
import com.bradato.albaree.activity.HadithActionDataBase;
import com.bradato.albaree.activity.MyApp;
import com.bradato.albaree.activity.OnFinshedSearch;
import com.bradato.albaree.activity.SettingActivity;

import java.util.ArrayList;

public class BooksListActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        SearchView.OnQueryTextListener {
    private ProgressBar  progressBar ;
    /**
     * Current adapter. It is replaced, never updated in place, whenever the list changes, and
     * search reads its search word before replacing it.
     */
    private BooksRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Main book list, built once in onCreate and read by onBackPressed and by search, while
     * navigateToMainList builds its own new BooksList.
     */
    private BooksList booksList;
    private TextView actionTitle;

    /**
     * Builds and shows the startup dialog with a store button and a cancel button; onCreate calls
     * it only while the dialog counter is below 5.
     */
    private void showDialog()
    {

        AlertDialog.Builder myBuilder =  new AlertDialog.Builder(BooksListActivity.this);
        myBuilder.setMessage("بفضل الله تم تطوير تطبيق جديد (جامع الحديث الشريف) يحتوي على كتب الحديث التسعة مع خدمات التخريج والشرح للحديث و عرض تفاصيل عن الرواة .. وخدمات اخرى كثيرة , يمكنك تحميل هذه التطبيق من متجر جوجل الآن ");
        myBuilder.setNegativeButton("اذهب الى التطبيق ضمن المتجر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app's market URI first; if no activity can handle it,
                // ActivityNotFoundException falls back to opening the same page over the web.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.hadithbooks")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.hadithbooks")));
                }
            }
        });
        myBuilder.setPositiveButton("الغاء", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alert = myBuilder.create();

        alert.show();
        // Buttons exist only after show(), so colors are set afterwards.
        Button cancelButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button storeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // getButton returns null for a button the dialog lacks, so each color is set only when its
        // button was found.
        if (cancelButton != null)
        {
            cancelButton.setTextColor(getBaseContext()
                    .getResources().getColor(R.color.alert));
        }
        if (storeButton != null)
            storeButton.setTextColor(getBaseContext().getResources().getColor(R.color.red));

    }
    private NavigationView navigationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both counters are incremented before the dialog check, so the stored value already
        // counts this launch.
        increaseAppCounter();
        increaseAppCounterDialog();
        getApp().checkFullScreen(BooksListActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Worked example: on the first launch the dialog counter goes from 0 to 1, and 1 < 5 shows
        // the dialog; on the fifth it goes from 4 to 5 and the dialog is skipped, so it appears on
        // four launches. apply() updates the in-memory preferences at once, so this read sees the
        // new value.
        if(getAppCounterForDialog() <5)
        {
            showDialog();
        }
        booksList = new BooksList()  ;
        // initialize database
        DatabaseHelper dbHelper = new DatabaseHelper(this);

        // The bundled database is copied only when no hadith.sqlite file exists yet in the
        // database path; the helper is opened and closed first, then copyDatabase fills the file.
        if (!getApplicationContext().getDatabasePath("hadith.sqlite").exists()) {
            Log.d("erorr", "ok database.exists");
            dbHelper.getReadableDatabase();
            dbHelper.close();

            dbHelper.copyDatabase(this);
        }
        actionTitle = findViewById(R.id.action_title);
        actionTitle.setText("");

        recyclerView = findViewById(R.id.books_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Main list adapter; setHasFixedSize tells RecyclerView that item changes don't resize the
        // list itself.
        adapter = new BooksRecyclerViewAdapter(booksList.getBookItems(),getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.toolbar_progress_bar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState aligns the icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Item 0 is the main list entry; navigateToMainList, onBackPressed and onResume check it
        // again when the main list returns.
        navigationView.getMenu().getItem(0).setChecked(true);

    }

    /**
     * Time of the last back press that reached the exit branch; it starts at 0, so the first such
     * press only shows the toast.
     */
    private long time ;
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Back does the first of three things that applies: close an open drawer, return from
        // favorites, comments or search to the main list, or handle exit.
        if(drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else if(getApp().getListType().equals(MyApp.Types.FAVORITE)
                ||getApp().getListType().equals(MyApp.Types.COMMENT)
                ||getApp().getListType().equals(MyApp.Types.SEARCH))
        {
            // Clears any waiting message or error image left by a search before the main list
            // returns.
            reSetWaitingLayout();
            navigationView.getMenu().getItem(0).setChecked(true);
            getApp().setListType(MyApp.Types.MAIN);
            // RecylerView
            adapter = new BooksRecyclerViewAdapter(booksList.getBookItems(),getApplication());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // TextView
            actionTitle.setText("");
            getSupportActionBar().setTitle(R.string.app_name);

        }
        else
        {

            // Double press to exit: a press at 10000 ms stores time; a second at 11500 ms passes
            // 12000 > 11500 and closes, while one at 13000 ms shows the toast again. time is
            // updated after either branch.
            if (time+2000>System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Toast.makeText(BooksListActivity.this, R.string.Click_again_to_close, Toast.LENGTH_LONG).show();
            }
            time=System.currentTimeMillis();
        }

    }



    /**
     * Swaps the list or opens another screen for each drawer item, then closes the drawer for
     * every item and returns true so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId())
        {
            case R.id.nav_main: {
                navigateToMainList();
                break;
            }
            case R.id.nav_Favorite:
            {

                // Favorites and comments both clear the toolbar title, put the section name in
                // actionTitle, set the list type and load their rows from HadithActionDataBase.
                getSupportActionBar().setTitle("");
                actionTitle.setText("المفضلة");
                getApp().setListType(MyApp.Types.FAVORITE);
                adapter = new BooksRecyclerViewAdapter(
                        importMyActions(MyApp.Types.FAVORITE),getApplication());
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                break;
            }
            case R.id.nav_comments: {
                getSupportActionBar().setTitle("");
                actionTitle.setText("الملاحظات");
                // change my app state to show state
                getApp().setListType(MyApp.Types.COMMENT);
                adapter = new BooksRecyclerViewAdapter(
                        importMyActions(MyApp.Types.COMMENT),getApplication());
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                break;
            }
            case R.id.nav_search:
            {
                actionTitle.setText("");
                // The waiting view is reset before the dialog opens, so an earlier result message
                // or error image doesn't linger.
                reSetWaitingLayout();
                String title = "ادخل نص للبحث او ادخل رقم الحديث ";
                final DialogActivity dialogFragment = DialogActivity.newInstance(title, true, true,
                        "بحث ", "الغاء", new DialogActivityListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog,
                                                      int which, final String searchWord) {
                        // An empty search word shows a toast and goes back to the main list
                        // without touching the database.
                        if (searchWord.equals(""))
                        {
                            Toast.makeText(getBaseContext(),"لم يتم ادخال نص للبحث !!!!!!",Toast.LENGTH_LONG).show();
                            navigateToMainList();
                            return;
                        }
                        getSupportActionBar().setTitle("  نتائج البحث في الحديث ..");

                        final LinearLayout waitingLayout = findViewById(R.id.waiting_view);
                        // An empty adapter hides the old list while the waiting layout shows. The
                        // list type becomes SEARCH before the thread starts, and the posted result
                        // checks it.
                        adapter = new BooksRecyclerViewAdapter(new ArrayList<BookItem>(),getApplication());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // change my app state to search state
                        waitingLayout.setVisibility(View.VISIBLE);
                        getApp().setListType(MyApp.Types.SEARCH);
                        final DatabaseHelper db = new DatabaseHelper(getBaseContext());
                        // The database search runs off the UI thread, and every view change it
                        // causes is posted back with runOnUiThread.
                        Thread myThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final ArrayList<BookItem> books = db.searchInDB(DatabaseHelper.ActivityTypes.BOOK,
                                        searchWord,0,null,new OnFinshedSearch() {
                                            @Override
                                            public void onFinished(final boolean isFound) {

                                                // When the search reports no result, the progress
                                                // bar is hidden and the error image and message
                                                // replace the waiting text; when it reports one, the
                                                // waiting layout is hidden.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TextView searchResults = findViewById(R.id.waiting_TextView);
                                                        ImageView errorImage = findViewById(R.id.waiting_ImageView);
                                                        ProgressBar progressBar = findViewById(R.id.toolbar_progress_bar);
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        if (!isFound) {
                                                            progressBar.setVisibility(View.GONE);
                                                            errorImage.setVisibility(View.VISIBLE);

                                                            searchResults.setText("تأكد من صحة الكلمة التي ادخلتها للبحث !! " +
                                                                    "لم يتم العثور على اي نتيجة بحث ");
                                                            //  search finished

                                                        } else {
                                                            waitingLayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });



                                            }
                                        });
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Back or another drawer entry may have left the search list.
                                        if (!getApp().getListType().equals(MyApp.Types.SEARCH))
                                            return;
                                        // RecylerView

                                        adapter = new BooksRecyclerViewAdapter(books,getApplication());
                                        // The search word stays on the adapter, and search later
                                        // reads it with getSearchWord to keep it on a filtered
                                        // list.
                                        adapter.setSearchWord(searchWord);
                                        recyclerView.setAdapter(adapter);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(BooksListActivity.this));
                                    }
                                });
                            }
                        });

                        myThread.start();
                    }
                    // Cancel in the search dialog returns to the main list.
                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                        // navigate to main screen
                        navigateToMainList();
                    }
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    }
                }, true);
                dialogFragment.show(this.
                        getFragmentManager(), "dialog");


                break;
            }
            case R.id.about:
            {
                // The list type becomes ABOUT while About is open, and onResume re-checks the main
                // drawer item only when the type is MAIN.
                getApp().setListType(MyApp.Types.ABOUT);
                startActivity(new Intent(this,About.class));
                break;
            }
            case R.id.shareto:
            {
                // Sends the store link as plain text through a chooser, so the user picks the
                // sharing app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"إضغط على الرابط في الاسفل وحمله من سوق بلي");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.bradato.albaree");
                startActivity(Intent.createChooser(sendIntent, "مشاركة عبر : "));
                break;
            }
            case R.id.privacy_policy:
            {
                Intent browsable = new Intent();
                browsable.setAction(Intent.ACTION_VIEW);
                browsable.setData(Uri.parse("https://policy.example/privacy"));
                startActivity(browsable);
                break;
            }

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Reads the book rows saved for the given type, favorites or comments, through a new
     * HadithActionDataBase on each call.
     */
    private ArrayList<BookItem> importMyActions(MyApp.Types types)
    {
        HadithActionDataBase db = new HadithActionDataBase(this);
        return  db.getBookActions(types);
    }


    /**
     * Submitting and typing both filter the current list; returning false leaves the SearchView's
     * default handling in place.
     */
    public boolean onQueryTextSubmit(String query) {

        search(query);
        return false;
    }


    public boolean onQueryTextChange(String newText) {
        search(newText);
        return false;
    }

    /**
     * Filters book titles in the current list. Favorites and comments are reloaded from the
     * database on each call, and any other type, search included, filters the main booksList.
     */
    private void search(String newText)
    {
        ArrayList<BookItem> searchedBooks = new ArrayList<>();
        ArrayList<BookItem> allBooks;
        if(getApp().getListType().equals(MyApp.Types.FAVORITE))
        {
            allBooks = importMyActions(MyApp.Types.FAVORITE);
        }
        else if(getApp().getListType().equals(MyApp.Types.COMMENT))
        {
            allBooks = importMyActions(MyApp.Types.COMMENT);

        }
        else
        {
            allBooks = booksList.getBookItems() ;
        }

        for (BookItem book : allBooks)
        {
            // Whitespace is removed from both title and query, and diacritics from the title only.
            // So "Sahih Muslim" becomes "SahihMuslim" and matches the query "ih Mu", while an
            // empty query matches every book.
            String  bookName =
                    MyApp.removeTashkeel(book.getName().replaceAll("\\s+",""));
            if(bookName.contains(newText.replaceAll("\\s+","")))
            {
                searchedBooks.add(book);
            }
        }
        // A search list's word goes on to the filtered list, so its rows still open search results.
        String searchWord = adapter.getSearchWord();
        adapter = new BooksRecyclerViewAdapter(searchedBooks,getApplication());
        adapter.setSearchWord(searchWord);
        // The raw query text, spaces included, goes to the new adapter.
        adapter.setSearchWordInBooksList(newText);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * MyApp holds the shared list type and display helpers; the cast throws ClassCastException
     * unless the application object is a MyApp.
     */
    private MyApp getApp()
    {
        return (MyApp) getApplication();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        // The search action's SearchView sends each text change and submit to this activity, which
        // filters titles only.
        MenuItem searchItem = menu.findItem(R.id.menu_searchable);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint("بحث في عناوين الكتب فقط ...");
        searchView.setOnQueryTextListener(this);
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings opens SettingActivity and Close finishes the activity; false is returned for
        // every item, including these two.
        if(item.getItemId() == R.id.setting)
        {
            startActivity(new Intent(BooksListActivity.this,SettingActivity.class));
        }
        else if (item.getItemId() == R.id.Close)
        {
            finish();
        }
        return false;
    }
    /**
     * On return from another screen, re-checks the main drawer item if the main list is showing
     * and reapplies full-screen mode.
     */
    protected void onResume() {
        super.onResume();
        // hadith state
        if(getApp().getListType().equals(MyApp.Types.MAIN))
            ((NavigationView)findViewById(R.id.nav_view)).getMenu().getItem(0).setChecked(true);

        ((MyApp)getApplication()).checkFullScreen(BooksListActivity.this);
    }

    /**
     * Puts the waiting view back in its start state: the waiting message is set, the progress bar
     * is visible, the error image is hidden, and the whole view stays hidden until a search shows
     * it.
     */
    private void reSetWaitingLayout()
    {
        LinearLayout waitingLayout = findViewById(R.id.waiting_view);
        TextView searchResults = findViewById(R.id.waiting_TextView);
        searchResults.setText("انتظر قليلا من فضلك ... جاري البحث ...");
        ImageView errorImage = findViewById(R.id.waiting_ImageView);
        ProgressBar progressBar = findViewById(R.id.toolbar_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
    }


    /**
     * Returns to the main list from the search dialog's cancel, an empty search word, or the
     * drawer, building a fresh BooksList instead of reusing booksList.
     */
    private void navigateToMainList()
    {
        actionTitle.setText("");
        getSupportActionBar().setTitle(R.string.app_name);
        getApp().setListType(MyApp.Types.MAIN);
        adapter = new BooksRecyclerViewAdapter(new BooksList().getBookItems(),getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(BooksListActivity.this));
        navigationView.getMenu().getItem(0).setChecked(true);


    }

    /**
     * Both counters read the stored int with a default of 0 and write it back plus one under
     * separate keys in the same MY_PREF file.
     */
    private void increaseAppCounter()
    {
        int count = getAppCounter(); // 0 is the default value.
        SharedPreferences pref = getSharedPreferences(MyApp.MY_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(MyApp.APP_COUNTER, count + 1); // value to store

        editor.apply();
    }

    private void increaseAppCounterDialog()
    {
        int count = getAppCounterForDialog(); // 0 is the default value.
        SharedPreferences pref = getSharedPreferences(MyApp.MY_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(MyApp.APP_COUNTER_DIALOG, count + 1); // value to store

        editor.apply();
    }
    private int getAppCounter()
    {
        SharedPreferences pref = getSharedPreferences(MyApp.MY_PREF, MODE_PRIVATE);
        return pref.getInt(MyApp.APP_COUNTER, 0) ;
    }

    private int getAppCounterForDialog()
    {
        SharedPreferences pref = getSharedPreferences(MyApp.MY_PREF, MODE_PRIVATE);
        return pref.getInt(MyApp.APP_COUNTER_DIALOG, 0) ;
    }
}
