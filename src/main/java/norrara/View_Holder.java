/*
 * Caches the views of one hadith row, looking them all up once in the constructor so row binding
 * can reuse them: the card, the row view, a WebView for the text and five image buttons.
 */
package norrara;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.MyApp;

public class View_Holder extends RecyclerView.ViewHolder {

    CardView cv;
    View row;
    WebView description;
    ImageButton addFavorite,addComment,showComments , showShareh,showTakreg;

    /**
     * Kept so the holder can reach the app's helpers; the constructor uses it for the font size.
     */
    MyApp myApp;

    View_Holder(View itemView,MyApp myApp) {
        super(itemView);
        this.myApp = myApp;
        cv =  itemView.findViewById(R.id.cardView);
        row = itemView;
        // init webview
        description = itemView.findViewById(R.id.description);
        // The app's font size is applied to the WebView here, once for each created holder.
        myApp.changeFontSize(description,false);

        addFavorite = itemView.findViewById(R.id.add_favorite);
        addComment = itemView.findViewById(R.id.comment);
        showComments = itemView.findViewById(R.id.show_comment);

        showShareh = itemView.findViewById(R.id.shareh);
        showTakreg = itemView.findViewById(R.id.takreg);
    }


}
