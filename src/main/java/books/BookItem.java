package books;

import java.util.ArrayList;

/**
 * A book of the list: its id, its name and, when loaded, its chapters.
 */
public class BookItem {
    private int id;
    private String name;
    private ArrayList tapes;

    public BookItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public BookItem(int id, String name, ArrayList tapes) {
        this(id, name);
        this.tapes = tapes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
