package elvevan.system;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import b.l.F;
import b.l.i_2;
import b.l.l_2;
import b.l.q;

import e.a.a.b_2;

import h.e.b.g_2;
import h.o;

import i.draw.you.R;
import i.service.PermissionHelper;
import i.service.PermissionManager;

import elvevan.system.fragment.NewAppDialog;

/**
 * Activity hosting navigation; every PermissionManager call is forwarded to one PermissionHelper
 * that this activity owns.
 */
public final class MainActivity extends b_2 implements q, PermissionManager {

	private final PermissionHelper permissionHelper = new PermissionHelper();
	private i_2 navController;

	/**
	 * The helper gets the activity in onCreate through setActivity, so results can only be handled
	 * after onCreate.
	 */
	public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		g_2.b(permissions, "permissions");
		g_2.b(grantResults, "grantResults");
		permissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults);
	}

	public void setActivity(Activity activity) {
		g_2.b(activity, "<set-?>");
		permissionHelper.setActivity(activity);
	}

	@Override
	public void registerHost(Object obj) {
		g_2.b(obj, "obj");
		permissionHelper.registerHost(obj);
	}

	@Override
	public void requestPermission(Object obj, String permission, h.e.a.a_2<o> action) {
		g_2.b(obj, "obj");
		g_2.b(permission, "permission");
		g_2.b(action, "action");
		permissionHelper.requestPermission(obj, permission, action);
	}

	@Override
	public i_2 d() {
		// navController stays null until onCreate assigns it; calling this earlier ends in a
		// throw.
		i_2 navController = this.navController;
		if (navController == null) {
			g_2.b("navController");
			throw null;
		}
		return navController;
	}

	@Override
	public boolean m() {
		i_2 tmp = navController;
		if (tmp != null) {
			return tmp.g();
		} else {
			g_2.b("navController");
			throw null;
		}
	}

	/**
	 * super.onBackPressed is never called, so Back does not finish the activity by the default
	 * path. Any entry other than helloFragment, or no entry at all, leads to a(R.id.helloFragment,
	 * false); on helloFragment the press does nothing.
	 */
	@Override
	public void onBackPressed() {
		i_2 tmp = navController;
		if (tmp != null) {
			l_2 entry = tmp.c();
			if (entry == null || entry.d() != R.id.helloFragment) {
				i_2 tmp2 = navController;
				if (tmp2 != null) {
					tmp2.a(R.id.helloFragment, false);
				} else {
					g_2.b("navController");
					throw null;
				}
			}
		} else {
			g_2.b("navController");
			throw null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idy_main_layout);

		// navController must be assigned before any back press or d() call.
		i_2 tmp = F.a(this, R.id.idy_nav_host_fragment);
		g_2.a(tmp, "Navigation.findNavContro…id.idy_nav_host_fragment)");
		navController = tmp;
		setActivity(this);

		// The flag is set before the dialog is shown, so the dialog appears only while the flag is
		// still unset.
		if (!App.Companion.isNewAppShown()) {
			App.Companion.setNewAppShown(true);
			new NewAppDialog().a(f(), "idy_new_app");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		g_2.b(permissions, "permissions");
		g_2.b(grantResults, "grantResults");
		// super runs first, then the helper, so both see the same result.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		dispatchPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Immersive flags are applied again on every focus gain, since the system can clear them
		// while another window holds focus.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
		}
	}
}
