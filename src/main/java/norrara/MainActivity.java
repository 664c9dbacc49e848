/*
 * Lists hadiths in a RecyclerView for a tape, a search result or a saved list. MyApp's list type
 * picks the source: HadithActionDataBase for COMMENT and FAVORITE, searchInDB in HADITH mode for
 * SEARCH, and getNorraraById otherwise. The list is stored in MyApp before the adapter is built,
 * and HadithShareh later reads items from that stored list by position.
 */
package norrara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.HadithActionDataBase;
import com.bradato.albaree.activity.MyApp;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ArrayList<HagithData> norrara;
    private Recycler_View_Adapter adapter;
    private int itemClickedPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApp) getApplication()).checkFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // A missing int extra becomes 1. Missing string extras are null, so the title can read
        // "null >> null".
        int tapeId = getIntent().getIntExtra("tapeId", 1);
        int bookId = getIntent().getIntExtra("bookId", 1);
        int id = getIntent().getIntExtra("id", 1); //for hadith id
        String tape = getIntent().getStringExtra("tape");
        String searchWord = getIntent().getStringExtra("searchWord");
        String bookName = getIntent().getStringExtra("bookName");
        recyclerView = findViewById(R.id.hadith_recyclerview);
        recyclerView.setHasFixedSize(true);
        DatabaseHelper dbHelper = new DatabaseHelper(getBaseContext());
        HadithActionDataBase hadithActionDataBase = new HadithActionDataBase(this);
        if (((MyApp) getApplication()).getListType().equals(MyApp.Types.COMMENT)) {
            norrara = hadithActionDataBase.getHadithActions(MyApp.Types.COMMENT,  tape);
        }else if (((MyApp)getApplication()).getListType().equals(MyApp.Types.FAVORITE)) {
            norrara = hadithActionDataBase.getHadithActions(MyApp.Types.FAVORITE,  tape);
        }else if(((MyApp)getApplication()).getListType().equals(MyApp.Types.SEARCH)){
            // In HADITH mode, searchInDB ignores bookId and filters by the tape text instead. The
            // null callback means no completion notice is sent.
            norrara = dbHelper.searchInDB(DatabaseHelper.ActivityTypes.HADITH,searchWord,bookId,  tape,
                    null);
        } else {
            Log.d("idddddddd", "" + id);
            // This id is matched against hadith_id, not against the row id.
            norrara = dbHelper.getNorraraById(id);
        }
        ((MyApp)getApplication()).setNorrara(norrara);
        adapter = new Recycler_View_Adapter(norrara, this,  bookName,bookId,tapeId,tape,(MyApp)getApplication(),searchWord,recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getSupportActionBar().setTitle(bookName + " >> " + tape);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
