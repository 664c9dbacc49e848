/*
 * Callback contract for dialog buttons: positive clicks with or without entered text, and negative
 * clicks; Serializable so it fits in argument Bundles.
 */
package com.bradato.albaree.activity;

import android.content.DialogInterface;

import java.io.Serializable;

public interface DialogActivityListener extends Serializable {
    void onPositiveButtonClick(DialogInterface dialog,int which,String input);
    void onPositiveButtonClick(DialogInterface dialog,int which);
    void onNegativeButtonClick(DialogInterface dialog, int whichButton);

}
