/*
 * Shows the sharh text of one HagithData in a WebView. The item is picked by position from the
 * list that MyApp holds, which MainActivity fills before this screen opens.
 */
package norrara;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.MyApp;

import java.util.ArrayList;

public class HadithShareh extends Activity {
    private WebView sharehWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getMyApp().checkFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadith_shareh);
        sharehWebview = findViewById(R.id.hadith_shareh);
        getMyApp().changeFontSize(sharehWebview,false);
        // The "hadithId" extra is used as an index into MyApp's list, not as a row id. A missing
        // extra gives index 1, which is the second item.
        int adapterPos = getIntent().getIntExtra("hadithId",1);
        ArrayList<HagithData> norrara = ((MyApp)getApplication()).getNorrara();
        sharehWebview.loadDataWithBaseURL(null,MyApp.changedHeaderHtml(norrara.get(adapterPos).getSharh()),null,"text/html; charset=UTF-8",null);
    }

    @Override
    public void onBackPressed(){
        sharehWebview.clearFocus();
        super.onBackPressed();
    }

    public MyApp getMyApp(){
        return (MyApp) getApplication();
    }
}
