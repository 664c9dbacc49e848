package com.bradato.albaree.activity;

/**
 * One result of DatabaseHelper.get_Search: an index, the Main_Titles id and the title.
 */
public class List_itme_Index {
    private String index;
    private String id;
    private String title;

    public List_itme_Index(String index, String id, String title) {
        this.index = index;
        this.id = id;
        this.title = title;
    }
}
