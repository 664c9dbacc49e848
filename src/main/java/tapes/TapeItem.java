package tapes;

/**
 * A chapter of a book: its id and its title.
 */
public class TapeItem {
    private int id;
    private String title;

    public TapeItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
