/*
 * Sets up the app's single activity: it inflates the main layout, takes the NavController from the
 * nav host fragment and offers it to screens through NavHost. It also implements PermissionManager
 * by handing every call to one PermissionHelper, which gets this activity in onCreate and receives
 * the system's permission results. It shows the new-app dialog when App.Companion's flag is unset.
 * It keeps the window in immersive fullscreen. Back presses return to the hello destination
 * instead of leaving the activity.
 */
package elvevan.system;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHost;

import dagger.android.support.DaggerAppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import i.draw.you.R;
import i.service.PermissionHelper;
import i.service.PermissionManager;

import elvevan.system.fragment.NewAppDialog;

public final class MainActivity extends DaggerAppCompatActivity implements NavHost, PermissionManager {

	/**
	 * Does all the permission work. The PermissionManager methods below only check their arguments
	 * and forward here.
	 */
	private final PermissionHelper permissionHelper = new PermissionHelper();
	private NavController navController;

	/**
	 * Called from onRequestPermissionsResult so the helper can match the result to a pending
	 * request and run its action.
	 */
	public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		Intrinsics.checkParameterIsNotNull(permissions, "permissions");
		Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
		permissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults);
	}

	/**
	 * Gives the helper the activity it uses for permission requests; onCreate calls this with this
	 * activity.
	 */
	public void setActivity(Activity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "<set-?>");
		permissionHelper.setActivity(activity);
	}

	@Override
	public void registerHost(Object obj) {
		Intrinsics.checkParameterIsNotNull(obj, "obj");
		permissionHelper.registerHost(obj);
	}

	@Override
	public void requestPermission(Object obj, String permission, Function0<Unit> action) {
		Intrinsics.checkParameterIsNotNull(obj, "obj");
		Intrinsics.checkParameterIsNotNull(permission, "permission");
		Intrinsics.checkParameterIsNotNull(action, "action");
		// The action is handed to the helper along with the host object and the permission name;
		// this class does not run it itself.
		permissionHelper.requestPermission(obj, permission, action);
	}

	@Override
	public NavController getNavController() {
		// Null until onCreate assigns it, so a call made before then throws instead of returning
		// null.
		if (navController == null) {
			Intrinsics.throwUninitializedPropertyAccessException("navController");
			throw null;
		}
		return navController;
	}

	@Override
	public boolean onSupportNavigateUp() {
		if (navController != null) {
			return navController.navigateUp();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("navController");
			throw null;
		}
	}

	@Override
	public void onBackPressed() {
		if (navController != null) {
			NavDestination entry = navController.getCurrentDestination();
			// If the current destination is already helloFragment, a back press does nothing and
			// the activity stays open; super is never called. From any other destination, or when
			// there is none, the stack pops to helloFragment and keeps it (inclusive false).
			if (entry == null || entry.getId() != R.id.helloFragment) {
				navController.popBackStack(R.id.helloFragment, false);
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("navController");
			throw null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idy_main_layout);

		// navController must be assigned before any back press or getNavController() call.
		NavController controller = Navigation.findNavController(this, R.id.idy_nav_host_fragment);
		Intrinsics.checkExpressionValueIsNotNull(controller, "Navigation.findNavContro…id.idy_nav_host_fragment)");
		navController = controller;
		setActivity(this);

		// The flag is set before the dialog is shown, so an onCreate that later finds it true
		// skips the dialog.
		if (!App.Companion.isNewAppShown()) {
			App.Companion.setNewAppShown(true);
			new NewAppDialog().show(getSupportFragmentManager(), "idy_new_app");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Intrinsics.checkParameterIsNotNull(permissions, "permissions");
		Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// super runs first so fragments still get their usual callback, and then the helper sees
		// the same result.
		dispatchPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Applied each time the window regains focus, and only from KitKat, the first level with
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY. Losing focus leaves the flags as they are.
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
