/*
 * Lets a host request a permission-gated action and cancel its own pending actions.
 */
package i.service;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface PermissionManager {
	void registerHost(Object host);

	void requestPermission(Object host, String permission, Function0<Unit> action);
}
