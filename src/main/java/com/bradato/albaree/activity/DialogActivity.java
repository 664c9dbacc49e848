/*
 * Builds a configurable alert dialog. newInstance stores the message, button labels, which buttons
 * to show, whether to add a text box, and a serializable listener in the arguments Bundle via
 * prepearDialogParameters. onCreateDialog then rebuilds the dialog from those arguments through
 * prepareDialogContent. On the positive button, the listener gets the typed text when a box exists
 * and the two-argument callback otherwise; the negative button forwards to onNegativeButtonClick.
 * The input field is per-instance state, set while building and read at click time.
 */
package com.bradato.albaree.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import java.io.Serializable;

public class DialogActivity extends DialogFragment {

    /**
     * Stays null unless the input box is enabled; the positive handler relies on that null check
     * to pick which callback to call.
     */
    private EditText  input =null;
    public static DialogActivity newInstance(String title,
                                            boolean enablePositiveButton, boolean enableNegativeButton,
                                            String positiveButtonMsg, String negativeButtonMsg, DialogActivityListener dialogActivityListener, boolean enableInputBox) {

        DialogActivity dialogActivity = new DialogActivity();
        // The title is passed in the msg slot, and the argument order differs from newInstance's
        // own parameter order.
        dialogActivity.setArguments(prepearDialogParameters(title,positiveButtonMsg,negativeButtonMsg,enablePositiveButton,enableNegativeButton,dialogActivityListener,enableInputBox) );

        return dialogActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle dialogArguments = getArguments();
        AlertDialog alertDialog= prepareDialogContent(dialogArguments , getActivity()).create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * These keys must match the ones read in prepareDialogContent; a misspelt key silently reads
     * back as null or false.
     */
    public static Bundle prepearDialogParameters(String msg,String positiveButtonMsg, String negativeButtonMsg, boolean enablePositiveButton , boolean enableNegativeButton , Serializable dialogListener,boolean enableInputBOx){
        Bundle b = new Bundle();
        b.putString("dialogMsg", msg);
        b.putString("positiveButtonMsg", positiveButtonMsg);
        b.putString("negativeButtonMsg", negativeButtonMsg);
        b.putBoolean("enablePositiveButton", enablePositiveButton);
        b.putBoolean("enableNegativeButton", enableNegativeButton);
        b.putBoolean("enableInputBOx", enableInputBOx);
        b.putSerializable("dialogActivityListener", dialogListener);
        return b;
    }

    public AlertDialog.Builder prepareDialogContent(Bundle dialogParameters, Context context) {
        // Bundle.getBoolean returns false for a missing key, so arguments not made by
        // prepearDialogParameters show no buttons and no input box.
        final boolean enablePositiveButton = dialogParameters.getBoolean("enablePositiveButton") ;
        final boolean enableNegativeButton = dialogParameters.getBoolean("enableNegativeButton") ;
        final boolean enableInputBOx =  dialogParameters.getBoolean("enableInputBOx") ;
        String msg = dialogParameters.getString("dialogMsg");
        String positiveMsg = preparePositiveMsg(dialogParameters);
        String negativeMsg = dialogParameters.getString("negativeButtonMsg");
        final DialogActivityListener dialogActivityListener =prepareDialogActivityListener(dialogParameters) ;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // If both flags are false the dialog has no buttons, and since outside touches are
        // disabled only back closes it.
        if(enablePositiveButton)
            setPositiveButton(alertDialogBuilder,positiveMsg,dialogActivityListener);
        if(enableNegativeButton)
            setNegativeButton(alertDialogBuilder,negativeMsg,dialogActivityListener);
        if(enableInputBOx){
            // The box is created with the given context before setView, so a later positive click
            // sees a non-null input.
            input = new EditText(context);
            input.setHint("ادخل نص للبحث ..");
            alertDialogBuilder.setView(input);
        }
        alertDialogBuilder.setMessage(msg);

        return alertDialogBuilder;
    }

    public DialogActivityListener prepareDialogActivityListener(Bundle dialogParameters){
      return (DialogActivityListener) dialogParameters.getSerializable("dialogActivityListener");
    }

    /**
     * Returns the stored label unchanged.
     */
    public String preparePositiveMsg(Bundle dialogParameters){
        String positiveMsg = dialogParameters.getString("positiveButtonMsg");
        return positiveMsg;
    }

    public void setPositiveButton(AlertDialog.Builder alertDialogBuilder, String positiveMsg,DialogActivityListener listener){
        final DialogActivityListener dialogActivityListener = listener;
        alertDialogBuilder
                .setPositiveButton(positiveMsg, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // With a null listener a click just dismisses the dialog.
                if (dialogActivityListener != null) {
                    if (input != null)
                        dialogActivityListener.onPositiveButtonClick(dialog, whichButton, input.getText().toString());
                    else
                        dialogActivityListener.onPositiveButtonClick(dialog, whichButton);
                }
            }
        });
    }

    public void setNegativeButton(AlertDialog.Builder alertDialogBuilder, String negativeMsg,DialogActivityListener listener){
        final DialogActivityListener dialogActivityListener = listener;
        alertDialogBuilder
                .setNegativeButton(negativeMsg, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // A null listener makes the negative button a plain dismiss.
                if (dialogActivityListener != null)
                    dialogActivityListener.onNegativeButtonClick(dialog, whichButton);
            }
        });
    }

    public static void poo(){

    }
}
