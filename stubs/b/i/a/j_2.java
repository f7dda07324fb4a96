// Stand-in for androidx's FragmentActivity.
package b.i.a;

import androidx.appcompat.app.AppCompatActivity;

public class j_2 extends AppCompatActivity {
	public n f() {
		return new n(getSupportFragmentManager());
	}
}
