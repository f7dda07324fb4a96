package i.service;

import h.e.a.a_2;
import h.o;

public interface PermissionManager {
	void registerHost(Object host);

	void requestPermission(Object host, String permission, a_2<o> action);
}
