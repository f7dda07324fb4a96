/*
 * Runs an action at once when the permission is already granted; otherwise it asks the activity
 * and keeps the action until the answer arrives. The request code is the list index. Entries are
 * nulled, never removed, so codes stay unique and each answer runs its action at most once.
 * registerHost cancels every pending action of that host, compared by identity. setActivity must
 * be called before any request, and only the first grant result counts.
 */
package i.service;

import android.app.Activity;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * A request waits as {host, action} under its request code.
 */
public final class PermissionHelper implements PermissionManager {
	private final List<Object[]> requests = new ArrayList<>();
	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void registerHost(Object host) {
		requests.replaceAll(request -> request != null && request[0] == host ? null : request);
	}

	@Override
	public void requestPermission(Object host, String permission, Function0<Unit> action) {
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			action.invoke();
			return;
		}
		requests.add(new Object[] {host, action});
		activity.requestPermissions(new String[] {permission}, requests.size() - 1);
	}

	public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		Object[] request = requestCode < requests.size() ? requests.set(requestCode, null) : null;
		if (request != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			((Function0<Unit>) request[1]).invoke();
		}
	}
}
