package norrara;

/**
 * One hadith row: its id, its text (HTML) and its explanation (HTML).
 */
public class HagithData {
    private int id;
    private String hadith;
    private String sharh;

    public HagithData(int id, String hadith, String sharh) {
        this.id = id;
        this.hadith = hadith;
        this.sharh = sharh;
    }

    public int getId() {
        return id;
    }

    public String getHadith() {
        return hadith;
    }

    public String getSharh() {
        return sharh;
    }
}
