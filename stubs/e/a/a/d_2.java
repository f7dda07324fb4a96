// Stand-in for dagger-android's DaggerAppCompatDialogFragment.
package e.a.a;

import android.app.Dialog;
import android.os.Bundle;

import b.i.a.n;

public class d_2 extends h_2 {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return n(savedInstanceState);
	}

	public Dialog n(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	public String a(int resId) {
		return getString(resId);
	}

	public void a(n manager, String tag) {
		show(manager.manager, tag);
	}
}
