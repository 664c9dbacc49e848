package norrara;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.MyApp;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Shows one takhrij section, cut out of a full downloaded page passed in the "data" extra, under a
 * title built from the "name" extra.
 */
public class TackregActivity extends Activity {

    @Override
    protected void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadith_shareh);
        String data = getIntent().getStringExtra("data");
        String takrigTitile = getIntent().getStringExtra("name");

        WebView shareh =  findViewById(R.id.hadith_shareh);
        TextView sharehTitle = findViewById(R.id.takreg_title);
        sharehTitle.setText("تخريج الحديث : " + takrigTitile);
        ((MyApp)getApplication()).changeFontSize(shareh,false);
        // The "url" extra is the base URL, so relative links and images in the extracted fragment
        // resolve against the page it came from.
        shareh.loadDataWithBaseURL(getIntent().getStringExtra("url"),
                MyApp.changedHeaderHtml(getTakregPage(data))
                , "text/html; charset=UTF-8", null,null);

    }


    /**
     *
     * @param allPage: تخريج صفحة كاملة تم تحميلها
     * @return : include takreg only
     */
    private String getTakregPage(String allPage)
    {
        Document doc   = Jsoup.parse(allPage);
        // Only the first element whose style attribute equals this exact string is kept, as HTML.
        // A page with no such element gives an empty string.
        String takreg = doc.getElementsByAttributeValue("style","font-size:18px;font-family: Arabic Transparent;text-align:justify;;text-kashida:0%") .eq(0).outerHtml();
        return takreg;
    }
}
