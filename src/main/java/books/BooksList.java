/*
 * Keeps an ordered list of numbered Arabic book titles and looks a title up by its number. The
 * no-argument constructor builds a fixed catalogue of 96 entries with ids 1 through 96. The other
 * constructor and the setter let a caller supply any list instead. getBookById scans whichever
 * list is current at call time, so replacing or mutating the list changes later lookups.
 */
package books;

import java.util.ArrayList;

public class BooksList {
    /**
     * Holds the list that every lookup reads; it is not copied anywhere in this class, so any
     * holder of the same reference shares its contents.
     */
    private ArrayList<BookItem> bookItems;

    /**
     * Builds the default catalogue in a local list and publishes it only once it is complete.
     */
    public BooksList() {
        ArrayList<BookItem> bookItems1 = new ArrayList<>();

        // Ids are added in ascending order with no gaps, so in this default list id n sits at
        // index n - 1 (id 1 at index 0, id 96 at index 95). Lookups still match on id, so they do
        // not depend on this order.
        bookItems1.add(new BookItem(1, "كِتَاب  بدْءِ  الْوحْيِ"));
        bookItems1.add(new BookItem(2, "كِتَاب  الْإِيمَانِ"));
        bookItems1.add(new BookItem(3, "كِتَاب  الْعِلْمِ"));
        bookItems1.add(new BookItem(4, "كِتَاب  الْوُضُوءِ"));
        bookItems1.add(new BookItem(5, "كِتَاب  الْغُسْل"));
        bookItems1.add(new BookItem(6, "كِتَاب  الْحَيْضِ"));
        bookItems1.add(new BookItem(7, "كِتَاب  التَّيَمُّمِ"));
        bookItems1.add(new BookItem(8, "كِتَاب  الصَّلَاةِ"));
        bookItems1.add(new BookItem(9, "كِتَاب  مَوَاقِيتِ  الصَّلَاةِ"));
        bookItems1.add(new BookItem(10, "كِتَاب  الْأَذَانِ"));
        bookItems1.add(new BookItem(11, "أَبْوَابُ  صَلَاةِ  الْجَمَاعَةِ  وَالْإِمَامَةِ"));
        bookItems1.add(new BookItem(12, "أَبْوَابُ  صِفَةِ  الصَّلَاةِ"));
        bookItems1.add(new BookItem(13, "كِتَاب  الْجُمُعَةِ"));
        bookItems1.add(new BookItem(14, "كِتَاب  صَلَاةِ  الْخَوْفِ"));
        bookItems1.add(new BookItem(15, "كِتَاب  الْعِيدَيْنِ"));
        bookItems1.add(new BookItem(16, "كِتَاب  الْوِتْرِ"));
        bookItems1.add(new BookItem(17, "كِتَاب  الِاسْتِسْقَاءِ"));
        bookItems1.add(new BookItem(18, "كِتَاب  الْكُسُوف"));
        bookItems1.add(new BookItem(19, "كِتَاب  سُجُودِ  الْقُرْآنِ"));
        bookItems1.add(new BookItem(20, "كِتَاب  تَقْصِيرِ  الصَّلَاةِ"));
        bookItems1.add(new BookItem(21, "كتاب  التَّهَجُّد"));
        bookItems1.add(new BookItem(22, "كتاب  فضل  الصلاة  في  مسجد  مكة  والمدينة"));
        bookItems1.add(new BookItem(23, "كتاب  العمل  في  الصلاة"));
        bookItems1.add(new BookItem(24, "كِتَاب  السهو"));
        bookItems1.add(new BookItem(25, "كِتَاب  الْجَنَائِزِ"));
        bookItems1.add(new BookItem(26, "كِتَاب  الزَّكَاة"));
        bookItems1.add(new BookItem(27, "كِتَاب  الْحَجِّ"));
        bookItems1.add(new BookItem(28, "كِتَاب  الْعُمْرَةِ"));
        bookItems1.add(new BookItem(29, "كِتَاب  الْمُحْصَرِ"));
        bookItems1.add(new BookItem(30, "كِتَاب  جَزَاءِ  الصَّيْدِ"));
        bookItems1.add(new BookItem(31, "كِتَاب  فَضَائِلِ  الْمَدِينَةِ"));
        bookItems1.add(new BookItem(32, "كِتَاب  الصَّوْمِ"));
        bookItems1.add(new BookItem(33, "كِتَاب  صَلَاةِ  التَّرَاوِيحِ"));
        bookItems1.add(new BookItem(34, "كِتَاب  فَضْلِ  لَيْلَةِ  الْقَدْرِ"));
        bookItems1.add(new BookItem(35, "كِتَاب  الِاعْتِكَافِ"));
        bookItems1.add(new BookItem(36, "كِتَاب  الْبُيُوعِ"));
        bookItems1.add(new BookItem(37, "كِتَاب  السَّلَمِ"));
        bookItems1.add(new BookItem(38, "كِتَاب  الشُّفْعَةِ"));
        bookItems1.add(new BookItem(39, "كِتَاب  الْإِجَارَةِ"));
        bookItems1.add(new BookItem(40, "كِتَاب  الْحَوَالَة"));
        bookItems1.add(new BookItem(41, "كِتَاب  الْكَفَالَةِ"));
        bookItems1.add(new BookItem(42, "كِتَاب  الْوَكَالَةِ"));
        bookItems1.add(new BookItem(43, "كِتَاب  الْمُزَارَعَةِ"));
        bookItems1.add(new BookItem(44, "كِتَاب  الشُّرْبِ  والْمُسَاقَاةِ"));
        bookItems1.add(new BookItem(45, "كِتَاب  الِاسْتِقْرَاضِ  وَأَدَاءِ  الدُّيُونِ  وَالْحَجْرِ  وَالتَّفْلِيسِ"));
        bookItems1.add(new BookItem(46, "كِتَاب  الْخُصُومَاتِ"));
        bookItems1.add(new BookItem(47, "كِتَاب  فِي  اللُّقَطَةِ"));
        bookItems1.add(new BookItem(48, "كِتَاب  الْمَظَالِمِ"));
        bookItems1.add(new BookItem(49, "كِتَاب  الشَّرِكَةِ"));
        bookItems1.add(new BookItem(50, "كِتَاب  الرَّهْنِ"));
        bookItems1.add(new BookItem(51, "كِتَاب  الْعِتْقِ"));
        bookItems1.add(new BookItem(52, "كتاب  الْمُكَاتِبِ"));
        bookItems1.add(new BookItem(53, "كِتَاب  الْهِبَةِ  وَفَضْلِهَا  وَالتَّحْرِيضِ  عَلَيْهَا"));
        bookItems1.add(new BookItem(54, "كِتَاب  الشَّهَادَاتِ"));
        bookItems1.add(new BookItem(55, "كِتَاب  الصُّلْحِ"));
        bookItems1.add(new BookItem(56, "كِتَاب  الشُّرُوطِ"));
        bookItems1.add(new BookItem(57, "كِتَاب  الْوَصَايَا"));
        bookItems1.add(new BookItem(58, "كِتَاب  الْجِهَادِ  وَالسِّيَرِ"));
        bookItems1.add(new BookItem(59, "كِتَاب  فَرْضِ  الْخُمُسِ"));
        bookItems1.add(new BookItem(60, "كِتَاب  الْجِزْيَةِ"));
        bookItems1.add(new BookItem(61, "كِتَاب  بَدْءِ  الْخَلْقِ"));
        bookItems1.add(new BookItem(62, "كِتَاب  أَحَادِيثِ  الْأَنْبِيَاءِ"));
        bookItems1.add(new BookItem(63, "كِتَاب  الْمَنَاقِبِ"));
        bookItems1.add(new BookItem(64, "كِتَاب  فَضَائِلِ  الصحابة"));
        bookItems1.add(new BookItem(65, "كِتَاب  مَنَاقِبِ  الْأَنْصَارِ"));
        bookItems1.add(new BookItem(66, "كِتَاب  الْمَغَازِي"));
        bookItems1.add(new BookItem(67, "كِتَاب  تَفْسِيرِ  الْقُرْآنِ"));
        bookItems1.add(new BookItem(68, "كِتَاب  فَضَائِلِ  الْقُرْآنِ"));
        bookItems1.add(new BookItem(69, "كِتَاب  النِّكَاحِ"));
        bookItems1.add(new BookItem(70, "كِتَاب  الطَّلَاقِ"));
        bookItems1.add(new BookItem(71, "كِتَاب  النَّفَقَاتِ"));
        bookItems1.add(new BookItem(72, "كِتَاب  الْأَطْعِمَةِ"));
        bookItems1.add(new BookItem(73, "كِتَاب  الْعَقِيقَةِ"));
        bookItems1.add(new BookItem(74, "كِتَاب  الذَّبَائِحِ  وَالصَّيْدِ"));
        bookItems1.add(new BookItem(75, "كِتَاب  الْأَشْرِبَةِ"));
        bookItems1.add(new BookItem(76, "كِتَاب  الطِّبِّ"));
        bookItems1.add(new BookItem(77, "كِتَاب  اللِّبَاسِ"));
        bookItems1.add(new BookItem(78, "كِتَاب  الْأَدَبِ"));
        bookItems1.add(new BookItem(79, "كِتَاب  الدَّعَوَاتِ"));
        bookItems1.add(new BookItem(80, "كِتَاب  الرِّقَاقِ"));
        bookItems1.add(new BookItem(81, "كِتَاب  الْقَدَرِ"));
        bookItems1.add(new BookItem(82, "كتاب  الْأَيْمَانِ  وَالنُّذُورِ"));
        bookItems1.add(new BookItem(83, "كِتَاب  كَفَّارَاتِ  الْأَيْمَانِ"));
        bookItems1.add(new BookItem(84, "كِتَاب  الْفَرَائِضِ"));
        bookItems1.add(new BookItem(85, "كِتَاب  الْحُدُودِ"));
        bookItems1.add(new BookItem(86, "كِتَاب  الدِّيَاتِ"));
        bookItems1.add(new BookItem(87, "كِتَاب  اسْتِتَابَةِ  الْمُرْتَدِّينَ  وَالْمُعَانِدِينَ  وَقِتَالِهِمْ"));
        bookItems1.add(new BookItem(88, "كِتَاب  الْإِكْرَاهِ"));
        bookItems1.add(new BookItem(89, "كِتَاب  الْحِيَلِ"));
        bookItems1.add(new BookItem(90, "كِتَاب  التَّعْبِيرِ"));
        bookItems1.add(new BookItem(91, "كِتَاب  الْفِتَنِ"));
        bookItems1.add(new BookItem(92, "كِتَاب  الْأَحْكَامِ"));
        bookItems1.add(new BookItem(93, "كِتَاب  التَّمَنِّي"));
        bookItems1.add(new BookItem(94, "كِتَاب  أَخْبَارِ  الْآحَادِ"));
        bookItems1.add(new BookItem(95, "كِتَاب  الِاعْتِصَامِ  بِالْكِتَابِ  وَالسُّنَّةِ"));
        // Last entry, so the default list holds exactly 96 items and any id outside 1..96 finds
        // nothing.
        bookItems1.add(new BookItem(96, "كِتَاب  التَّوْحِيدِ"));

        // The field is set only after all 96 adds, so the object never holds a partly filled
        // default list.
        this.bookItems = bookItems1;
    }

    /**
     * Stores the given reference as is, which can be empty, null or contain repeated ids; later
     * changes the caller makes to that list show up in lookups.
     */
    public BooksList(ArrayList<BookItem> bookItems) {
        this.bookItems = bookItems;
    }

    /**
     * Returns the field itself rather than a copy, so adding to or removing from the result
     * changes what getBookById sees.
     */
    public ArrayList<BookItem> getBookItems() {
        return bookItems;
    }

    /**
     * Replaces the list wholesale; passing null makes the next getBookById throw
     * NullPointerException when its loop starts.
     */
    public void setBookItems(ArrayList<BookItem> bookItems) {
        this.bookItems = bookItems;
    }

    /**
     * Returns the name of the item whose id matches, or null when none does; cost grows linearly
     * with list size.
     */
    public String getBookById(int id) {
        // Stays null when the list is empty or no id matches, e.g. getBookById(0) or
        // getBookById(97) on the default list.
        String bookName = null;

        // The loop has no early exit and always visits every item, even after a match.
        for (BookItem item : bookItems) {

            if (item.getId() == id) {

                // Each match overwrites the previous one, so with repeated ids the last item wins:
                // for ids [5 "A", 5 "B"], getBookById(5) returns "B".
                bookName = item.getName();

            }

        }

        // A null result means either no match or a matching item whose name is null; callers
        // cannot tell the two apart from the return value alone.
        return bookName;
    }
}
