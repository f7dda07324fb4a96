package i.service;

import android.app.Activity;
import android.content.pm.PackageManager;

import h.e.a.a_2;
import h.o;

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
	public void requestPermission(Object host, String permission, a_2<o> action) {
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
			((a_2<o>) request[1]).invoke();
		}
	}
}
