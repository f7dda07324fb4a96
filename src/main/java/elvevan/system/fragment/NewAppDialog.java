package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import e.a.a.d_2;

import i.draw.you.R;

public final class NewAppDialog extends d_2 {
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.idy_dialog_info_new_app_layout, container, false);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		view.findViewById(R.id.idy_info_dialog_cancel).setOnClickListener(cancel -> dismiss());
	}
}
