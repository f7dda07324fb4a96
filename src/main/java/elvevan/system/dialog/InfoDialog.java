/*
 * A plain AppCompatDialog that adds nothing beyond taking the context.
 */
package elvevan.system.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public final class InfoDialog extends AppCompatDialog {
	public InfoDialog(Context context) {
		super(context);
	}
}
