// Stand-in for androidx's FragmentManager.
package b.i.a;

import androidx.fragment.app.FragmentManager;

public class n {
	public final FragmentManager manager;

	public n(FragmentManager manager) {
		this.manager = manager;
	}

	public A a() {
		return new A(manager.beginTransaction());
	}
}
