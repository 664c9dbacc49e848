/*
 * Callback that receives a SeekBar, for code that needs it once bound.
 */
package com.bradato.albaree.activity;

import android.widget.SeekBar;

public interface OnSeekBarBind {
    void onSeekBarBind(SeekBar seekBar);
}
