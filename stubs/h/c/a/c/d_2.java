// Stand-in for the coroutine helper: turns a task into what c.a.a.g_2.a runs.
package h.c.a.c;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class d_2 {
	public static Function0<Object> a(Function2<Object, Object, Object> task) {
		return () -> task.invoke(null, null);
	}
}
