// Stand-in for dagger-android's DaggerAppCompatActivity.
package e.a.a;

import b.i.a.j_2;

public class b_2 extends j_2 {
	@Override
	public boolean onSupportNavigateUp() {
		return m();
	}

	public boolean m() {
		return super.onSupportNavigateUp();
	}
}
