/*
 * Application subclass that keeps process-wide state and shared helpers for the activities. The
 * instance stored in onCreate is reachable through get(), and it keeps the loaded lists, the
 * current list type and two UI flags in memory only. At start it reads the saved font size from
 * the named preference store and, through a helper Setting object, writes a screen-based default
 * size back there; that same store also drives full-screen mode and WebView text zoom. A Volley
 * request queue is created once, and the session-cookie helpers copy the session id between
 * response headers, the default preference store and outgoing request headers. Arabic text helpers
 * strip diacritic marks and highlight matches in a TextView.
 */
package com.bradato.albaree.activity;

import norrara.HagithData;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import books.BookItem;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Map;

import tapes.TapeItem;

public class MyApp extends Application {


    /**
     * Name of the private preference store that holds the font size, default size and full-screen
     * flag; it is separate from the default store used for the session cookie.
     */
    public static final String MY_PREF = "com.preferences.hadith";
    public static final String FONT_SIZE = "fontSize";
    public static final String DEFULT_SIZE = "defultSize";
    public static final String FULL_SCREEN = "isFullScreen";
    public static final String APP_COUNTER = "app_counter";
    public static final String APP_COUNTER_DIALOG = "app_counter_dialog";
    /**
     * Set in onCreate, so get() returns null only before the application object has been created.
     */
    private static MyApp instance;
    private static final String COOKIE_KEY = "Cookie";
    private static final String SET_COOKIE_KEY = "Set-Cookie";
    private static final String SESSION_COOKIE = "sessionid";
    private RequestQueue _requestQueue;
    private SharedPreferences _preferences;
    private ArrayList<HagithData> norrara;
    private ArrayList<TapeItem> tapeItems;
    /**
     * Starts empty so addBooks works without a prior setBookItems; the norrara and tape lists stay
     * null until their setters run.
     */
    private ArrayList<BookItem> bookItems = new ArrayList<>();
    private Types ListType = Types.MAIN;
    private Context context;
    /**
     * Saved size from FONT_SIZE; 0 means none was saved, which makes changeFontSize fall back to a
     * size chosen from the screen class.
     */
    private int fontSize;
    private boolean longClick, openContextMenu;
    public enum Types {
        FAVORITE, COMMENT, MAIN, SEARCH, ABOUT
    }
    private Setting mySetting;

    // used to replace harkat
    private static final char[] tashkeel = {
            '\u064F', '\u0650',
            '\u0651',
            '\u0652',
            '\u064B',
            '\u064C',
            '\u064D',
            '\u064E'};

    public static MyApp get() {
        return instance;
    }

    public ArrayList<HagithData> getNorrara() {
        return norrara;
    }


    public Types getListType() {
        return ListType;
    }

    public void setListType(Types listType) {
        this.ListType = listType;
    }


    public void setNorrara(ArrayList<HagithData> norrara) {
        this.norrara = norrara;
    }

    /**
     * Builds a copy of origin without any of the eight marks in tashkeel, keeping other characters
     * in order, e.g. a letter followed by U+064E gives just the letter; an empty string returns
     * empty and a null origin throws at toCharArray.
     */
    public static String removeTashkeel(String origin) {
        char[] inputArr = origin.toCharArray();
        String result = "";
        for (char anInputArr : inputArr) {
            if (!isTashkeel(anInputArr)) {
                result += anInputArr;
            }
        }
        return result;
    }


    /**
     * Linear scan over the eight Arabic diacritic code points U+064B to U+0652.
     */
    public static boolean isTashkeel(char c) {
        for (int i = 0; i < tashkeel.length; i++) {
            if (c == tashkeel[i]) {
                return true;
            }
        }
        return false;

    }

    public ArrayList<TapeItem> getTapeItems() {
        return tapeItems;
    }

    public void setTapeItems(ArrayList<TapeItem> tapeItems) {
        this.tapeItems = tapeItems;
    }

    public ArrayList<BookItem> getBookItems() {
        return bookItems;
    }

    public void setBookItems(ArrayList<BookItem> bookItems) {
        this.bookItems = bookItems;
    }

    //////////////// Get application context
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /////add book
    public void addBooks(BookItem item) {
        bookItems.add(item);
    }


    //////////get books item
    public BookItem getBookItem(int pos) {
        // Plain ArrayList access, so a pos outside 0 to size-1 throws IndexOutOfBoundsException.
        return bookItems.get(pos);
    }


    /////////////////////// Changed header html
    public static String changedHeaderHtml(String body){
        // Add header style and others data to book
        String htmlHeader = "<html dir=\"rtl\" lang=\"ar\"> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                "    <style>\n" +
                "        /** Specify a font named \"MyFont\",\n" +
                "        and specify the URL where it can be found: */\n" +
                "        @font-face {\n" +
                "        font-family: \"Arabic Transparent\";\n" +
                "        src: url('file:///android_asset/fonts/SimplifiedArabic-Regular.ttf');\n" +
                "        }\n" +
                "        body {\n" +
                "        font-family: \"Arabic Transparent\";\n" +
                "        }\n" +
                "    </style>\n" +
                "    <title></title>\n";
        return htmlHeader + body;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so get() works for everything that runs after this point.
        instance = this;
        // Setting is a PreferenceFragment but is used here as a plain, never-attached object, only
        // for its preference-writing methods; its context and app must be set before
        // changeFontSize calls into it.
        this.mySetting = new Setting();
        this.mySetting.setContext(getBaseContext());
        this.mySetting.setMyApp(this);
        SharedPreferences preferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
        // 0 when no size was ever saved.
        fontSize = preferences.getInt(FONT_SIZE, 0);
        // With reJust true and no WebView, only the default size is recomputed and written to
        // DEFULT_SIZE.
        changeFontSize(null, true);
        _requestQueue = Volley.newRequestQueue(this);
        // The default preference store, separate from MY_PREF, is used here only for the session
        // id.
        _preferences = PreferenceManager.getDefaultSharedPreferences(this);

    }

    public RequestQueue getRequestQueue() {
        return _requestQueue;
    }

    /**
     * Saves the session id from a response header: for "sessionid=abc123; Path=/" the text before
     * the first ";" is split on "=" and "abc123" is stored under sessionid with commit, which
     * writes synchronously; a Set-Cookie that does not start with sessionid is ignored.
     */
    public final void checkSessionCookie(Map<String, String> headers) {
        if (headers.containsKey(SET_COOKIE_KEY)
                && headers.get(SET_COOKIE_KEY).startsWith(SESSION_COOKIE)) {
            String cookie = headers.get(SET_COOKIE_KEY);
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=", -1);
                cookie = splitSessionId[1];
                SharedPreferences.Editor prefEditor = _preferences.edit();
                prefEditor.putString(SESSION_COOKIE, cookie);
                prefEditor.commit();
            }
        }
    }

    /**
     * Adds the stored session id to outgoing headers; with id abc123 and an existing Cookie
     * "lang=ar" the header becomes "sessionid=abc123; lang=ar". Nothing changes while no id is
     * stored.
     */
    public final void addSessionCookie(Map<String, String> headers) {
        String sessionId = _preferences.getString(SESSION_COOKIE, "");
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(SESSION_COOKIE);
            builder.append("=");
            builder.append(sessionId);
            if (headers.containsKey(COOKIE_KEY)) {
                builder.append("; ");
                builder.append(headers.get(COOKIE_KEY));
            }
            headers.put(COOKIE_KEY, builder.toString());
        }
    }

    public Setting getMySetting() {
        return mySetting;
    }


    // Check Full Screen in application
    public void checkFullScreen(Object ob){
        // Full screen counts as on until FULL_SCREEN is saved as false.
        SharedPreferences p = getSharedPreferences(MY_PREF, MODE_PRIVATE);
       if (ob instanceof Activity){
           Activity a = (Activity) ob;
           if (p.getBoolean(FULL_SCREEN, true)) {
               WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
               // OR adds FLAG_FULLSCREEN, and the AND with its complement clears just that bit, so
               // other window flags stay as they were.
               attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
               a.getWindow().setAttributes(attrs);
           } else {
               WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
               attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
               a.getWindow().setAttributes(attrs);
           }
        }else {
           AppCompatActivity a = (AppCompatActivity) ob;
           if (p.getBoolean(FULL_SCREEN, true)) {
               WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
               attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
               a.getWindow().setAttributes(attrs);
           } else {
               WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
               attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
               a.getWindow().setAttributes(attrs);
           }
       }
    }
    ///// change font size of web view
    public void changeFontSize(WebView view, boolean reJust) {

        // The size is chosen in order: the saved size if non-zero, else one by screen class (large
        // or xlarge 33, normal 23, small 18). reJust true stores it as DEFULT_SIZE; false sets the
        // WebView zoom to size times 5, e.g. 20 gives 100 percent and the tablet size 33 gives
        // 165. Other screen classes change nothing, and view must be non-null whenever reJust is
        // false.
        if(fontSize!=0 ){
            if(reJust)
                mySetting.changeDefultFontSize(fontSize);
            else
                view.getSettings().setTextZoom(fontSize * 5);

        }//end
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            //// where tablets
            if(reJust)
                mySetting.changeDefultFontSize(33);
            else
                view.getSettings().setTextZoom(165);
        }
        else
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

            if(reJust)
            mySetting.changeDefultFontSize(23);
            else
                view.getSettings().setTextZoom(115);
            //// where wide mobile
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            //// where small mobile
            if(reJust)
                mySetting.changeDefultFontSize(18);
            else
            view.getSettings().setTextZoom(90);
        }
    }// end


    /////////// Function for set back color of every match of the input in text view
    public void highlightString(String input, TextView tv, int color) {
        // Empty input has to return here: indexOf("") would keep finding the same index, and the
        // loop below would never advance.
        if (input.equals(""))
            return;
        // The view's text is replaced by its diacritic-free copy, so input is matched against
        // stripped text and must itself be free of those marks to match.
        SpannableString spannableString = new SpannableString(removeTashkeel(tv.getText().toString()));
        BackgroundColorSpan[] backgroundSpans = spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : backgroundSpans) {
            spannableString.removeSpan(span);
        }
        int indexOfKeyword = spannableString.toString().indexOf(input);
        while (indexOfKeyword >= 0) {
            spannableString.setSpan(new BackgroundColorSpan(color), indexOfKeyword, indexOfKeyword + input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the current match, so matches never overlap: "aa" in
            // "aaaa" is marked at 0 and 2.
            indexOfKeyword = spannableString.toString().indexOf(input, indexOfKeyword + input.length());
        }
        tv.setText(spannableString);
    }// end of function


    /// set font size before change
    public void setFontSize(int fontSize) {
        // Updates only the in-memory size used by changeFontSize; Setting.changFontSize is what
        // saves it.
        this.fontSize = fontSize;
    }

    public boolean isLongClick() {
        return longClick;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    public boolean isOpenContextMenu() {
        return openContextMenu;
    }

    public void setOpenContextMenu(boolean openContextMenu) {
        this.openContextMenu = openContextMenu;
    }
}
