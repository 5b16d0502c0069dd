/*
 * Shows one two-button AlertDialog at a time, kept in a static field, and reports the pressed
 * button to a callback as 1 for positive and 0 for negative.
 */
package app.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

public class PermissionDialog {

    public static AlertDialog dialog;

    /**
     * The positive button reports 1 to callback and the negative button reports 0.
     */
    public static void show(final Context context, String title, String message, String positiveText, String negativeText, final OnButtonClickListener callback) {
        // While an earlier dialog is still on screen, a new call shows nothing and its callback is
        // never invoked; a dismissed dialog does not block a new one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onButtonClick(1);
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onButtonClick(0);
            }
        });

        dialog = builder.create();

        // The buttons only exist once the dialog is shown, so their text colors are set in the
        // show listener rather than right after create.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#E74C3C"));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#009fff"));
            }
        });

        dialog.show();
    }

    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }
}
