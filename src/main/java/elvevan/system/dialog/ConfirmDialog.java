/*
 * Asks the user to confirm a string-resource message and runs the action only when OK is pressed;
 * Cancel just closes the dialog.
 */
package elvevan.system.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConfirmDialog {
	private final Context context;

	public ConfirmDialog(Context context) {
		this.context = context;
	}

	public final void show(int message, Function0<Unit> action) {
		new AlertDialog.Builder(context)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, (dialog, which) -> action.invoke())
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}
}
