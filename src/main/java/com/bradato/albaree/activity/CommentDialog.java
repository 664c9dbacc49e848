/*
 * Shows a modal alert dialog holding one text field, whose positive button hands the typed text to
 * a listener. newInstance packs the title and listener into the fragment's arguments Bundle, and
 * onCreateDialog reads them back to build the dialog. This means the listener must be serializable
 * to survive fragment recreation. The package manager goes into a static field shared by every
 * instance.
 */
package com.bradato.albaree.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

public class CommentDialog extends DialogFragment {

    /**
     * Static, so each newInstance call overwrites the value seen by all existing instances.
     */
    private static PackageManager packageManager ;
    private EditText  input =null;

    /**
     * Create a new instance of Comment DiaologFragment
     */
    public static CommentDialog newInstance(String title,
                                            PackageManager packageManager, DialogActivityListener dialogActivityListener ) {

        CommentDialog f = new CommentDialog();
        CommentDialog.packageManager =packageManager;
        // Supply input argument as an argument.
        Bundle b = new Bundle();
        b.putString("title", title);
        // Stored as Serializable so the arguments Bundle can carry it, and cast back to
        // DialogActivityListener in onCreateDialog.
        b.putSerializable("dialogActivityListener", dialogActivityListener);
        f.setArguments(b);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A fresh field is made each time the dialog is built; the positive click reads this
        // instance's text.
        input = new EditText(getActivity());
        String title = getArguments().getString("title");
        final DialogActivityListener dialogActivityListener = (DialogActivityListener) getArguments().getSerializable("dialogActivityListener");
        AlertDialog alertDialog =
               new AlertDialog.Builder(getActivity())
                       .setMessage(title)
                       .setView(input)
                        .setPositiveButton("اضافة ملاحظة", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialogActivityListener.onPositiveButtonClick(dialog, whichButton,input.getText().toString());
                            }
                        }
                        )
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            // Cancel only gets the default dismissal; the listener is not told.
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .create();

        // Touching outside does not close the dialog, so the buttons (or back) must be used.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;

    }

}
