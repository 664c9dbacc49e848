/*
 * Shows tape titles in cards and, on a tap, opens MainActivity with the tape's title, row position
 * and id, plus the book and search context, as extras. The adapter is built with the list and the
 * book details, then set up through the two search-word setters before rows are bound. Whenever a
 * tape-list search word is set, the context must be the MyApp instance, because binding casts it
 * to highlight matches.
 */
package tapes;

import norrara.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradato.albaree.R;
import com.bradato.albaree.activity.Data;
import com.bradato.albaree.activity.MyApp;

import java.util.ArrayList;
import java.util.List;

public class TapeRecyclerViewAdapter extends RecyclerView.Adapter<TapeViewHolder> {

    private ArrayList<TapeItem> data;
    private Context context;
    private List<Data> list = new ArrayList<>();
    private String searchWord = null;
    private String searchWordInTapeList = null;
    private int bookId;
    private String bookName;
    /**
     * Holds the most recently created view holder; each call to onCreateViewHolder overwrites it.
     */
    private TapeViewHolder holder;

    public TapeRecyclerViewAdapter(ArrayList<TapeItem> data, Context context, int bookId, String bookName) {
        this.data = data;
        this.context = context;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    @Override
    public TapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tape_row, parent, false);
        holder = new TapeViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TapeViewHolder holder, final int position) {
        holder.tapeName.setText(data.get(position).getTitle());
        holder.tapeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // The flag is needed because the context can be the application rather than an
                // activity; TapesActivity passes getApplication().
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tape", data.get(position).getTitle());
                intent.putExtra("bookId", bookId);
                // tapeId is the row index in the list currently shown, not a stored id, so after
                // filtering position 0 means the first match.
                intent.putExtra("tapeId", position);
                intent.putExtra("id", data.get(position).getId());
                intent.putExtra("searchWord", searchWord);
                intent.putExtra("bookName", bookName);
                context.startActivity(intent);
            }
        });
        // Matches are highlighted only when a tape-list query was set, which TapesActivity does
        // for its filtered adapters.
        if (searchWordInTapeList != null) {
            ((MyApp) context).highlightString(searchWordInTapeList, holder.tapeName, Color.GRAY);
        }
        animate(holder);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
    }

    public void insert(int position, Data data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * If data is not in list, indexOf returns -1 and list.remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Data data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSearchWordInTapeList(String searchWordInTapeList) {
        this.searchWordInTapeList = searchWordInTapeList;
    }
}
