// Stand-in for androidx.appcompat.app.AlertDialog (minified e.g_2), on the framework AlertDialog.
package e;

import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g_2 extends android.app.AlertDialog {

    protected g_2(Context context) {
        super(context);
    }

    /** AlertDialog.Builder */
    public static class a {
        /** P: the dialog's title, message and buttons */
        public final AlertController.AlertParams a;

        public a(Context context) {
            a = new AlertController.AlertParams(context);
        }

        /** create */
        public g_2 a() {
            g_2 dialog = new g_2(a.mContext);
            if (a.mTitle != null) {
                dialog.setTitle(a.mTitle);
            }
            if (a.mMessage != null) {
                dialog.setMessage(a.mMessage);
            }
            if (a.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.mPositiveButtonText, a.mPositiveButtonListener);
            }
            if (a.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.mNegativeButtonText, a.mNegativeButtonListener);
            }
            return dialog;
        }
    }
}
