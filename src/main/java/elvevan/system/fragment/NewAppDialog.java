/*
 * Shows the new-app info layout as an injectable dialog fragment whose cancel button dismisses it.
 */
package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.DaggerAppCompatDialogFragment;

import i.draw.you.R;

public final class NewAppDialog extends DaggerAppCompatDialogFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the dialog fragment attaches the returned view itself.
		return inflater.inflate(R.layout.idy_dialog_info_new_app_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.findViewById(R.id.idy_info_dialog_cancel).setOnClickListener(cancel -> dismiss());
	}
}
