// Stand-in for dagger-android's DaggerFragment, injected on attach; a dialog fragment d_2 shares.
package e.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import b.i.a.j_2;
import b.i.a.n;

import dagger.android.HasAndroidInjector;

public class h_2 extends AppCompatDialogFragment {
	@Override
	public void onAttach(Context context) {
		((HasAndroidInjector) context.getApplicationContext()).androidInjector().inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		a(view, savedInstanceState);
	}

	public void a(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		P();
	}

	public void P() {
	}

	public Context m() {
		return getContext();
	}

	public j_2 f() {
		return (j_2) getActivity();
	}

	public Bundle k() {
		return getArguments();
	}

	public n r() {
		return new n(getChildFragmentManager());
	}

	public void a(Intent intent) {
		startActivity(intent);
	}
}
