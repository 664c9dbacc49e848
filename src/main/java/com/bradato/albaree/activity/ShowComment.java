/*
 * Dialog fragment that shows a comment's text and a delete button. newInstance packs the text and
 * a serializable listener into the arguments, and onCreateDialog reads them back to build an
 * AlertDialog whose negative button calls that listener.
 */
package com.bradato.albaree.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradato.albaree.R;

/**
 * this class for app a show  comment dialog
 */
// Show comment diolog
public class ShowComment extends DialogFragment {
    private static PackageManager packageManager;

    /**
     * The listener goes into the Bundle through putSerializable, so it has to be Serializable;
     * packageManager is kept in a static field that all instances share.
     */
    public static ShowComment newInstance(String input, PackageManager packageManager ,DialogActivityListener dialogActivityListener) {
        ShowComment.packageManager = packageManager;
        ShowComment f = new ShowComment();
        Bundle args = new Bundle();
        args.putString("dialogComment", input);
        args.putSerializable("dialogActivityListener", dialogActivityListener);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.show_comment, null);
        // Values come from the arguments rather than from fields, so they are available again when
        // the framework recreates the fragment.
        String input = getArguments().getString("dialogComment");
        TextView comentTextView = dialogView.findViewById(R.id.show_comment_text_view);
        final DialogActivityListener dialogActivityListener = (DialogActivityListener) getArguments().getSerializable("dialogActivityListener");
        comentTextView.setText(input);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                // Add action buttons
                .setView(dialogView)
                .setPositiveButton("تم", new DialogInterface.OnClickListener() {
                    // Does nothing itself; AlertDialog closes on any button press.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("حذف الملاحظة ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The negative button is the one that acts: it passes the click on to the
                        // caller's listener.
                        dialogActivityListener.onNegativeButtonClick(dialog, id);

                    }
                });
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it, which leaves the two buttons or back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
