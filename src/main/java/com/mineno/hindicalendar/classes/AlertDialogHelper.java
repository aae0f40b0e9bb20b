/*
 * Builds and shows an AlertDialog with a positive and a negative button, routing each click to the
 * owning activity. The constructor casts the activity to AlertDialogListener, so an activity that
 * does not implement it fails at construction with a ClassCastException. Each callback receives
 * the from code given to showAlertDialog, which lets one activity tell several dialogs apart. Only
 * positive and negative buttons are set, so onNeutralClick is never called from this class.
 */
package com.mineno.hindicalendar.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a two-button dialog and reports the pressed button, with the caller's from code, to the
 * activity, which implements AlertDialogListener.
 */
public class AlertDialogHelper {

    public interface AlertDialogListener {
        void onPositiveClick(int from);

        void onNegativeClick(int from);

        void onNeutralClick(int from);
    }

    private final Activity context;
    private final AlertDialogListener callBack;

    public AlertDialogHelper(Activity context) {
        this.context = context;
        // The same activity serves as both the dialog's context and the receiver of its callbacks.
        this.callBack = (AlertDialogListener) context;
    }

    /**
     * With isCancelable false, Back and touches outside the dialog do not dismiss it, so one of
     * the two buttons must be pressed.
     */
    public void showAlertDialog(String title, String message, String positive, String negative, final int from, boolean isCancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // from is captured when the dialog is built and returned unchanged with
                        // the click.
                        callBack.onPositiveClick(from);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onNegativeClick(from);
                    }
                })
                .show();
    }
}
