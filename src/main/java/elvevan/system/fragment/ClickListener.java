/*
 * Adapts a Runnable to a click listener and ignores which view was clicked.
 */
package elvevan.system.fragment;

import android.view.View;

class ClickListener implements View.OnClickListener {
	private final Runnable action;

	ClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		action.run();
	}
}
