/*
 * Binds each hadith in a list of HagithData to a row holding a WebView and buttons for favorites,
 * comments, the explanation screen, sharing and a remote takreg list. onBindViewHolder wires these
 * buttons, and favorites and comments are read and written through HadithActionDataBase. The
 * takreg flow runs on a background thread: isConnectedToServer checks connectivity, getResponse
 * queues a Volley GET, getTakregs parses the returned HTML into TakregItem entries, and
 * showCustomDialogwithList lets the user pick one, which triggers a second fetch that opens
 * TackregActivity. The context must be a MainActivity, because the constructor and several dialogs
 * cast it to one.
 */
package norrara;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bradato.albaree.R;
import com.bradato.albaree.activity.CommentDialog;
import com.bradato.albaree.activity.Data;
import com.bradato.albaree.activity.DialogActivity;
import com.bradato.albaree.activity.DialogActivityListener;
import com.bradato.albaree.activity.HadithActionDataBase;
import com.bradato.albaree.activity.MyApp;
import com.bradato.albaree.activity.ShowComment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Item count and every position lookup come from the data list passed in.
 */
public class Recycler_View_Adapter extends RecyclerView.Adapter<View_Holder> {


    /**
     * Only insert and remove use this list; the rows shown are built from data.
     */
    List<Data> list = new ArrayList<>();
    /**
     * getItemCount returns the size of this list, and each bind indexes it by adapter position.
     */
    private ArrayList<HagithData> data;
    Context context;
    private int bookId;
    private int tapeId;
    private String tape;
    private MyApp myApp;
    private String searchWord;
    /**
     * Reassigned each time onCreateViewHolder runs, so it always holds the most recently created
     * holder; enableFavoriteicon, refreshFavoriteButton and refreshCommentButton act on that
     * holder rather than on a chosen row.
     */
    View_Holder holder;
    /**
     * Receives the description WebView of each created holder, in creation order. Recycled holders
     * are not added again, so the size tracks how many holders exist, not the item count.
     */
    private ArrayList<WebView> webViews = new ArrayList<>();
    /**
     * Taken from myApp in onCreateViewHolder; getResponse adds every request to it.
     */
    RequestQueue queue;
    private String bookName;
    private RecyclerView recyclerView;
    /**
     * Looked up by id in the hosting MainActivity when the adapter is constructed.
     */
    LinearLayout waitingView;

    /**
     * Stores the arguments as given. The cast in the last statement throws ClassCastException if
     * context is not a MainActivity.
     */
    public Recycler_View_Adapter(ArrayList<HagithData> data, Context context, String bookName,
                                 int bookId, int tapeId, String tape, MyApp myApp, String searchWord,
                                 RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.data = data;
        this.context = context;
        this.bookId = bookId;
        this.tapeId = tapeId;
        this.tape = tape;
        this.myApp = myApp;
        this.searchWord = searchWord;
        this.bookName = bookName;
        this.waitingView = ((MainActivity) context).findViewById(R.id.waiting_view_Takreg);
    }


    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which the
        // adapter contract requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        holder = new View_Holder(v, myApp);
        webViews.add(holder.description);
        // Every holder takes the app's one queue. getResponse() therefore needs at least one holder
        // to have been created first.
        queue = myApp.getRequestQueue();
        return holder;
    }

    /**
     * Parses the HTML with Jsoup and builds one TakregItem per element of class smallpagelink.
     * getAllElements returns the element itself at index 0, followed by its descendants, so the
     * link comes from the matched element and the title comes from the next three elements. Any
     * exception stops the loop and returns the items collected so far, which is an empty list if
     * parsing itself fails.
     */
    private ArrayList<TakregItem> getTakregs(String response) {
        ArrayList<TakregItem> list = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(response);
            // Get all elements by class Name.
            Elements elements = doc.getElementsByClass("smallpagelink");
            for (Element e :
                    elements) {
                // Entries with fewer than four child nodes or four elements are skipped before
                // indices 1 to 3 are read.
                if (e.childNodeSize() < 4 || e.getAllElements().size() < 4)
                    continue;
                Elements subE = e.getAllElements();
                // Worked example: descendants whose inner HTML is "X", "Y" and "Z" give the title
                // "X -- Y (Z )", and that text is what the list dialog shows.
                String title = subE.get(1).html() + " -- " + subE.get(2).html() + " ("
                        + subE.get(3).html() + " )";
                // Entity-escaped ampersands and every slash are stripped, so
                // "/Page.aspx?a=1&amp;b=2" becomes "Page.aspx?a=1&b=2". getUrl() then prepends the
                // host and its trailing slash.
                String url = subE.get(0).attr("href").replaceAll("amp;", "").replace("/", "");
                list.add(new TakregItem(title, url));
                System.out.println("The Title:");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * onResponse gets the response body when a request succeeds, onError runs when it fails.
     */
    interface ServerResponse {
        void onResponse(String s);

        void onError();
    }

    /**
     * Queues a Volley GET on the shared queue with an empty header map. Volley delivers both
     * listeners on the main thread by default, so serverResponse callbacks can touch views even
     * when this method is called from a worker thread.
     */
    private void getResponse(String url, ServerResponse serverResponse) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("response", response);
                serverResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Log rejects a null message, so the message is logged only when there is one;
                // onError is called either way.
                if (error.getMessage() != null) {
                    Log.d("error", error.getMessage());
                }
                serverResponse.onError();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // An empty map sends no headers beyond those Volley adds itself.
                Map<String, String> headers = new HashMap<>();

                return headers;
            }
        };

        // Adding request to request queue
        queue.add(strReq);

    }

    /**
     * Runs on a new thread because URLConnection.getHeaderFields does blocking network I/O, and
     * Android refuses that on the main thread. Two connections are opened to the same loader page,
     * both with browser-like request headers.
     */
    public void requestCookie(final String ua) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String get_cookies_url = "hadith.al-islam.com";

                // URL object to request the cookie
                URL url_obj = null;
                try {
                    url_obj = new URL("http://" + get_cookies_url + "/Loader.aspx?pageid=261");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // URLConnection object initiated.
                URLConnection urlConnection = null;
                try {
                    urlConnection = url_obj.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // set properties for the request
                urlConnection.setRequestProperty("User-Agent", ua);
                urlConnection.setRequestProperty("Host", get_cookies_url);
                urlConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                urlConnection.setRequestProperty("Upgrade-Insecure-Requests", "1");

                // get the new cookie and assign it to 'value'
                String value = urlConnection.getHeaderFields().get("Set-Cookie").get(0);

                URL url_obj_to_get_response = null;
                try {
                    url_obj_to_get_response = new URL("http://" + get_cookies_url + "/Loader.aspx?pageid=261");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                URLConnection request = null;
                try {
                    request = url_obj_to_get_response.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // set properties for the request
                request.setRequestProperty("User-Agent", ua);
                request.setRequestProperty("Host", get_cookies_url);
                request.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                request.setRequestProperty("Upgrade-Insecure-Requests", "1");

                request.setRequestProperty("Cookie", "setcoo");

                List<String> sd = request.getHeaderFields().get("Set-Cookie");

            }
        });

        t.start();
    }

    /**
     * Returns without showing anything when the list is empty, which is what getTakregs returns on
     * a page with no matching entries. When an item is tapped, the URL is put in the intent at
     * once. The page is then fetched on a worker thread, and TackregActivity starts only after the
     * response adds the data and name extras.
     */
    private void showCustomDialogwithList(ArrayList<TakregItem> list) {
        if (list != null)
            if (list.size() == 0)
                return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        //call customView by inflating layout
        View customView = inflater.inflate(R.layout.takreg_layout, null, false);
        builder.setView(customView);

        final ListView listView = customView.findViewById(R.id.listview);
        // ArrayAdapter renders each row with toString, so each row shows the item's name.
        listView.setAdapter(new ArrayAdapter<TakregItem>(context, android.R.layout.simple_list_item_1, android.R.id.text1, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                final TakregItem takregItem = (TakregItem) listView.getItemAtPosition(position);
                final Intent intent = new Intent(context, TackregActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", takregItem.getUrl());
                // The waiting dialog is shown on the UI thread before the worker starts; every
                // branch below dismisses it.
                final AlertDialog waitAlertDialog = waitForTakreg();

                // A separate thread is needed because isConnectedToServer blocks for up to its
                // connect timeout.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (isConnectedToServer()) {
                            // The request is queued from the worker thread, but its callbacks
                            // arrive through Volley's main-thread delivery, so dismiss and
                            // startActivity run there.
                            getResponse(takregItem.getUrl(), new ServerResponse() {
                                @Override
                                public void onResponse(String s) {
                                    waitAlertDialog.dismiss();

                                    intent.putExtra("data", s);
                                    intent.putExtra("name", takregItem.getName());
                                    context.startActivity(intent);

                                }

                                @Override
                                public void onError() {
                                    waitAlertDialog.dismiss();
                                    showDialogForInternetAccess();
                                }
                            });
                        } else {
                            waitAlertDialog.dismiss();
                            showDialogForInternetAccess();
                        }

                    }
                });
                t.start();
            }
        });
        final AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        // Set on the created dialog's window so that it wraps its content and is centred on
        // screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        alertDialog.show();

    }

    /**
     * Shows the waiting dialog at once and returns it, so the caller can dismiss it when the fetch
     * succeeds, fails or finds no connection. It builds views, so it is called from click handlers
     * on the UI thread.
     */
    private AlertDialog waitForTakreg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        //call customView by inflating layout
        View customView = inflater.inflate(R.layout.takreg_waiting, null, false);
        builder.setView(customView);
        final AlertDialog alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        alertDialog.show();

        return alertDialog;
    }

    /**
     * Shows a DialogActivity fragment with a no-connection message and a single confirm button, on
     * the MainActivity fragment manager under the tag "dialog".
     */
    private void showDialogForInternetAccess() {

        DialogActivity.newInstance("لايوجد اتصال  بالانترنت ... " +
                        "خدمة تخريج الحديث تحتاج الى اتصال بالانترنت لجلب التخريج ...",
                true,
                false, "تم ",
                null, null, false).show(((MainActivity) this.context).getFragmentManager(), "dialog");
    }

    /**
     * Opens a connection to a fixed public host and returns true only if connect completes. Any
     * exception, such as a timeout, an unknown host, no network, or being called on the main
     * thread, returns false. That is why both callers run it on a worker thread.
     */
    public boolean isConnectedToServer() {
        try {
            URL myUrl = new URL("http://www.google.com");
            URLConnection connection = myUrl.openConnection();
            // The limit is 15 seconds for establishing the connection; no read timeout is set, and
            // nothing is read.
            connection.setConnectTimeout(15000);
            connection.connect();
            Log.d("access", "yess net");
            return true;
        } catch (Exception e) {
            Log.d("access", "noooo net");
            return false;
        }
    }

    /**
     * Opens a HadithActionDataBase for each bind and sets the favorite icon from its stored state.
     * Each listener captures the position given at bind time, so clicks act on data.get(position)
     * for that bind.
     */
    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {
        final HadithActionDataBase db = new HadithActionDataBase(context);
        if (db.isAddedToFavorite(data.get(position).getId()))
            holder.addFavorite.setBackgroundResource(R.drawable.favorite);
        else
            holder.addFavorite.setBackgroundResource(R.drawable.add_favorite);

        // a short tap on the hadith opens the share dialog
        holder.description.setOnTouchListener(new View.OnTouchListener() {
            // A tap counts as short when no more than 100 ms passes between down and up. For
            // example, down at 1000 and up at 1080 gives 80 ms and opens the share dialog, while
            // up at 1150 gives 150 ms and does nothing.
            private static final long MAX_TOUCH_DURATION = 100;
            long m_DownTime;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        m_DownTime = motionEvent.getEventTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (motionEvent.getEventTime() - m_DownTime <= MAX_TOUCH_DURATION) {
                            android.app.AlertDialog.Builder builderSingle = new android.app.AlertDialog.Builder(context);
                            builderSingle.setTitle("اختر نوع المشاركة ؟");
                            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                                    context,
                                    android.R.layout.select_dialog_singlechoice);

                            arrayAdapter.add("مشاركة الحديث فقط");
                            arrayAdapter.add("مشاركة الشرح فقط ");
                            arrayAdapter.add("مشاركة الحديث مع الشرح");
                            builderSingle.setNegativeButton(
                                    "الغاء",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            builderSingle.setAdapter(
                                    arrayAdapter,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, final int which) {
                                            // A one-element array lets the Runnable assign the
                                            // text. The initial placeholder is shared if which is
                                            // outside 0 to 2.
                                            final String[] shareText = {"Here is the share content body"};
                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // which is the index of the tapped item in the order
                                                    // the adapter was filled: 0 shares the hadith, 1 the
                                                    // sharh, and 2 both, with headings and a divider
                                                    // line between them.
                                                    switch (which) {
                                                        case 0:
                                                            // removeHtml strips tags first; Html.fromHtml then
                                                            // decodes the remaining entities, and toString drops
                                                            // the styling spans.
                                                            shareText[0] = Html.fromHtml(removeHtml(data.get(position).getHadith())).toString();
                                                            break;
                                                        case 1:
                                                            shareText[0] = Html.fromHtml(removeHtml(data.get(position).getSharh())).toString();
                                                            break;
                                                        case 2:
                                                            shareText[0] = "الحديث : " + "\n" +
                                                                    " " + "\n" +
                                                                    Html.fromHtml(removeHtml(data.get(position).getHadith())).toString() +
                                                                    "\n" + " " + "\n" +
                                                                    " ------------------------ \n" +
                                                                    "شرح فتح الباري على الحديث : \n" +
                                                                    " \n" + Html.fromHtml(removeHtml(data.get(position).getSharh())).toString();
                                                            break;
                                                        default:
                                                            break;
                                                    }

                                                    Intent sendIntent = new Intent();
                                                    sendIntent.setAction(Intent.ACTION_SEND);

                                                    // The subject is the book name and tape name joined
                                                    // by " -- ", for example "B -- T".
                                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, bookName + " -- " + tape);
                                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText[0]);
                                                    sendIntent.setType("text/plain");
                                                    context.startActivity(Intent.createChooser(sendIntent, "مشاركة الحديث"));
                                                }
                                            });
                                            t.start();

                                        }
                                    });
                            builderSingle.show();

                        }
                        break;
                }
                // Returning false lets the WebView still receive the touch for scrolling and text
                // selection.
                return false;
            }
        });

        holder.showTakreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog waitAlertDialog = waitForTakreg();

                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (isConnectedToServer()) {
                            // The URL has a fixed pageid and BookID, and the row's hadith id is
                            // appended as PID.
                            String url = "http://hadith.al-islam.com/Page.aspx?pageid=192&BookID=24&PID=" +data.get(position).getId();
                            getResponse(url, new ServerResponse() {
                                @Override
                                public void onResponse(String s) {
                                    // Parsing happens inside the callback; dismissing the waiting
                                    // dialog and showing the list are posted to the UI thread with
                                    // runOnUiThread.
                                    final ArrayList<TakregItem> takregItems = getTakregs(s);

                                    ((MainActivity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            waitAlertDialog.dismiss();
                                            showCustomDialogwithList(takregItems);
                                        }
                                    });

                                }

                                @Override
                                public void onError() {
                                    waitAlertDialog.dismiss();
                                    showDialogForInternetAccess();
                                }
                            });
                        } else {
                            waitAlertDialog.dismiss();
                            showDialogForInternetAccess();
                        }
                    }
                });
                t.start();
            }
        });


        // The show-comments button is enabled only when the stored comment text for this hadith is
        // not empty.
        if (db.getComments(data.get(position).getId()).equals("")) {

            holder.showComments.setBackgroundResource(R.drawable.show_comment_disabled);
            holder.showComments.setEnabled(false);
        } else {
            holder.showComments.setBackgroundResource(R.drawable.show_comment_enabled);
            holder.showComments.setEnabled(true);
        }

        // Loads the hadith HTML after passing it through MyApp.changedHeaderHtml, with no base URL
        // and UTF-8 encoding declared.
        holder.description.loadDataWithBaseURL(null, MyApp.changedHeaderHtml(data.get(position).getHadith()),
                null, "text/html; charset=UTF-8", null);

        holder.showShareh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HadithShareh.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra named "hadithId" carries the adapter position, not
                // data.get(position).getId().
                intent.putExtra("hadithId", position);

                context.startActivity(intent);
            }
        });

        holder.addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogActivityListener dialogActivityListener = new DialogActivityListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which, String text) {
                        HadithActionDataBase db = new HadithActionDataBase(context);

                        // Empty text only shows a warning toast, and nothing is stored.
                        if (text.length() > 0)
                        {
                            // addComment reports success as a boolean; only on success is this
                            // row's show-comments button enabled, matching the rule used at bind
                            // time.
                            if (db.addComment(bookId, tapeId, position, data.get(position).getId(),
                                    text, tape, data.get(position).getHadith(), data.get(position).getSharh())) {
                                Toast.makeText(context,
                                        "تم إضافة الملاحظة بنجاح "
                                        , Toast.LENGTH_LONG).show();
                                holder.showComments.setBackgroundResource(R.drawable.show_comment_enabled);
                                holder.showComments.setEnabled(true);

                            } else {
                                Toast.makeText(context,
                                        "لم يتم إضافة الملاحظة !!!!!!"
                                        , Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, "  الرجاء ادخال ملاحظة??????", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                };
                DialogFragment dialog = CommentDialog.newInstance("اضافة ملاحظة الى الحديث",
                        context.getPackageManager(), dialogActivityListener);
                dialog.show(((MainActivity) context).getFragmentManager(), "dialog");

            }
        });

        holder.showComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment is read at click time, so it includes any comment added since the
                // row was bound. The negative button of ShowComment opens a confirmation dialog,
                // and confirming it deletes the comment and disables the button again.
                String strComment = db.getComments(data.get(position).getId());
                DialogActivityListener dialogActivityListener = new DialogActivityListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                        final DialogActivityListener dialogActivityListener = new DialogActivityListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                db.removeComment(data.get(position).getId());
                                holder.showComments.setBackgroundResource(R.drawable.show_comment_disabled);
                                holder.showComments.setEnabled(false);
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }

                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which, String text) {

                            }
                        };
                        DialogActivity.newInstance("هل انت متأكد من حذف الملاحظة ؟؟", true, true, "حذف ",
                                "الغاء", dialogActivityListener, false
                        ).show(((MainActivity) context).getFragmentManager(), "dialog");

                    }

                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which, String text) {

                    }
                };
                DialogFragment dialog = ShowComment.newInstance(strComment,
                        context.getPackageManager(), dialogActivityListener);
                dialog.show(((MainActivity) context).getFragmentManager(), "dialog");
            }
        });

        holder.addFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored state is checked on every click, so the toggle follows the database
                // even if the icon set at bind time is out of date.
                if (db.isAddedToFavorite(data.get(position).getId())) {
                    db.removeFavorite(data.get(position).getId());
                    holder.addFavorite.setBackgroundResource(R.drawable.add_favorite);

                } else {
                    db.addToFavorite(data.get(position).getId(), bookId, tapeId, position,
                            1, tape, data.get(position).getHadith(), data.get(position).getSharh());
                    holder.addFavorite.setBackgroundResource(R.drawable.favorite);

                }


            }
        });

        // In search mode, every match of searchWord is highlighted; findAllAsync is used on API 16
        // and later, and findAll on older versions.
        if (myApp.getListType().equals(MyApp.Types.SEARCH)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                holder.description.findAllAsync(searchWord);
            else
                holder.description.findAll(searchWord);
        }
        animate(holder);
    }

    /**
     * Tags are replaced with a space, an unterminated tag is cut up to the end of its line, then
     * text up to the first remaining ">" is dropped. Last, &nbsp; and &amp; become spaces.
     * Example: "a<br>b&nbsp;c" gives "a b c".
     */
    private String removeHtml(String text) {
        return text.replaceAll("<(.*?)\\>", " ").replaceAll("<(.*?)\\\n", " ").
                replaceFirst("(.*?)\\>", " ").replaceAll("&nbsp;", " ")
                .replaceAll("&amp;", " ");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be in the range 0 to list.size(), or List.add throws IndexOutOfBoundsException
     * before any notification is sent.
     */
    public void insert(int position, Data data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data data) {
        // indexOf uses equals and returns -1 when data is absent, and then remove throws; data
        // must already be in list.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds a display name and a URL relative to the server root; the list dialog shows the name,
     * and getUrl gives the full address used for the fetch and the intent.
     */
    class TakregItem {
        private String name;
        private String url;

        public TakregItem(String takregName, String url) {
            this.name = takregName;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return "http://hadith.al-islam.com/" + url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Disables the favorite button of the most recently created holder and shows the favorite icon
     * on it. setBackgroundDrawable is used below API 16 because setBackground only exists from API
     * 16.
     */
    public void enableFavoriteicon() {
        holder.addFavorite.setEnabled(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            holder.addFavorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.favorite));
        else
            holder.addFavorite.setBackground(ContextCompat.getDrawable(context, R.drawable.favorite));

    }

    private void refreshFavoriteButton(int image, boolean result, int position) {
        // Applies the given drawable to the favorite button of the most recently created holder.
        holder.addFavorite.setBackgroundResource(image);

    }

    /**
     * Picks the enabled icon when the stored comment for data.get(position) is not empty, and the
     * disabled icon otherwise. The icon is applied to the holder field, with the same API 16 split
     * as enableFavoriteicon.
     */
    private void refreshCommentButton(int position) {
        int image;
        HadithActionDataBase db = new HadithActionDataBase(context);
        if (db.getComments(data.get(position).getId()).length() > 0) {
            image = R.drawable.show_comment_enabled;
        } else {
            image = R.drawable.show_comment_disabled;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            holder.showComments.setBackgroundDrawable(ContextCompat.getDrawable(
                    context, image));
        else holder.showComments.setBackground(ContextCompat.getDrawable(
                context, image));
    }

    /**
     * Returns the adapter's own list, so changes a caller makes to it change what the adapter
     * binds.
     */
    public ArrayList<HagithData> getData() {
        return data;
    }
    /**
     * Returns the live list of created WebViews, such as all the descriptions.
     */
    public ArrayList<WebView> getWebViews()
    {
        return this.webViews;
    }

}
