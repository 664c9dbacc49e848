/*
 * Binds a list of book items to RecyclerView rows. Each row shows a book's name, and tapping it
 * opens the tapes screen with that book's id, name and the current search word as intent extras.
 * When a second search string is set, each bound name is highlighted in blue through the MyApp
 * object. Both search strings are plain fields: the highlight word is read at bind time and the
 * search word at click time.
 */
package books;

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

import tapes.TapesActivity;

public class BooksRecyclerViewAdapter extends RecyclerView.Adapter<BookViewHolder> {
    Context context;
    ArrayList<BookItem> data;
    List<Data> list = new ArrayList<>();
    BookViewHolder holder;
    private String searchWord=null;
    private String searchWordInBooksList =null;
    public BooksRecyclerViewAdapter(ArrayList<BookItem> data , Context context){
        this.data = data;
        this.context = context;
    }
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.book_row,parent,false);
         // Only the most recently created holder is kept in this field; onBindViewHolder uses its
         // own parameter instead.
         holder=new BookViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        holder.bookName.setText(data.get(position).getName());
        // The listener captures the bind-time position and looks up data at click time, so it
        // depends on data still holding that index when tapped.
        holder.bookName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TapesActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bookId",data.get(position).getId());
                intent.putExtra("bookName",data.get(position).getName());
                intent.putExtra("searchWord",searchWord);
                context.startActivity(intent);
            }
        });
        // The cast means the adapter must be built with a MyApp context whenever a highlight word
        // is set, or binding throws ClassCastException.
        if (searchWordInBooksList !=null){
            ((MyApp)context).highlightString(searchWordInBooksList,holder.bookName,Color.BLUE);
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

    public void insert(int position, Data data) {
        // Inserts into the separate Data list, then tells the RecyclerView an item appeared at
        // that index.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data data) {
        // The element is located by equals, and its former index is the one reported to the
        // RecyclerView.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSearchWordInBooksList(String searchWordWithoutDiac) {
        this.searchWordInBooksList = searchWordWithoutDiac;
    }
}
