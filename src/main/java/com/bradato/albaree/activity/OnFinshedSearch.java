/*
 * Callback reporting, through one boolean, whether a search found anything.
 */
package com.bradato.albaree.activity;

public interface OnFinshedSearch {
    void onFinished(boolean found);
}
