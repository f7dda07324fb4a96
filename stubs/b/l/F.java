// Stand-in for androidx's Navigation.
package b.l;

import android.app.Activity;

import androidx.navigation.Navigation;

public final class F {
	public static i_2 a(Activity activity, int viewId) {
		return new i_2(Navigation.findNavController(activity, viewId));
	}
}
