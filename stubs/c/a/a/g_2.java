// Stand-in for the async helper: runs tasks off the main thread, per owner.
package c.a.a;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class g_2 {
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Map<Object, g_2> controllers = new WeakHashMap<>();
	private final List<Future<?>> tasks = new ArrayList<>();

	public static synchronized void a(Object owner, Function0<?> task) {
		b(owner).tasks.add(executor.submit(() -> {
			task.invoke();
		}));
	}

	public static synchronized g_2 b(Object owner) {
		return controllers.computeIfAbsent(owner, key -> new g_2());
	}

	public synchronized void a() {
		for (Future<?> task : tasks) {
			task.cancel(true);
		}
		tasks.clear();
	}
}
