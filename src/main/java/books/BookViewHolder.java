/*
 * Caches a book row's card view and name text view, looking them up once in the constructor so row
 * binding can reuse them.
 */
package books;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradato.albaree.R;

public class BookViewHolder extends RecyclerView.ViewHolder {
    CardView cv;
    TextView bookName;

    BookViewHolder(View itemView) {

        super(itemView);

        cv =
                itemView.findViewById(R.id.book_cardView);
        bookName =
                itemView.findViewById(R.id.book_name);

    }

}
