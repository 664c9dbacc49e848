/*
 * Preference that shows a SeekBar from a custom layout and stores its position as an int.
 * mProgress holds the value between view bindings, user drags go through setValue, which saves and
 * refreshes it, and the initial value comes from the saved int or from the XML default.
 */
package com.bradato.albaree.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.bradato.albaree.R;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private SeekBar mSeekBar;
    private int mProgress;

    public SeekBarPreference(Context context) {
        this(context, null);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.preference_seekbar);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mSeekBar = view.findViewById(R.id.seekbar);
        // Each bind restores the bar from mProgress, because the view may be created again.
        mSeekBar.setProgress(mProgress);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic changes such as the setProgress during binding, so only user drags
        // are saved.
        if (!fromUser) return;
        setValue(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Restoring reads the saved int, falling back to mProgress; otherwise the XML default from
        // onGetDefaultValue is used, which is 0 when none is given.
        setValue(restoreValue ? getPersistedInt(mProgress) :
                (Integer) defaultValue);
    }

    public void setValue(int value) {
        // Saves even when the value is unchanged; notifyChanged, which rebinds the view, runs only
        // when the value differs.
        if (shouldPersist()) {
            persistInt(value);
        }
        if (value != mProgress) {
            mProgress = value;
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }
    public int getmProgress() {
        return mProgress;
    }

    public void setmProgress(int mProgress) {
        // Sets the field only: nothing is saved or notified, so the bar shows the value at its
        // next bind.
        this.mProgress = mProgress;
    }
}
