/*
 * Looks up the card, title and book-name views once for each inflated tape row, so the adapter
 * binds them without calling findViewById again.
 */
package tapes;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradato.albaree.R;

public class TapeViewHolder extends RecyclerView.ViewHolder {
    TextView tapeName;
    TextView tapeBookName;
    CardView cv;

    TapeViewHolder(View itemView) {
        super(itemView);
        cv = itemView.findViewById(R.id.tape_cardView);
        tapeName = itemView.findViewById(R.id.tape_name);
        tapeBookName = itemView.findViewById(R.id.tape_book_name);
    }

}
