// Stand-in for androidx's FragmentTransaction; b() allows state loss for CabinetFragment.P().
package b.i.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class A {
	private final FragmentTransaction transaction;

	public A(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public A a(int containerId, Fragment fragment) {
		transaction.add(containerId, fragment);
		return this;
	}

	public A a(Fragment fragment) {
		transaction.remove(fragment);
		return this;
	}

	public int b() {
		return transaction.commitAllowingStateLoss();
	}
}
