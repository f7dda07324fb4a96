// Stand-in for the coroutine helper: turns a task into what c.a.a.g_2.a runs.
package h.c.a.c;

import h.e.a.a_2;
import h.e.a.c_2;

public final class d_2 {
	public static a_2<Object> a(c_2<Object, Object, Object> task) {
		return () -> task.invoke(null, null);
	}
}
