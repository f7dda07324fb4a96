// Stand-in for kotlin.jvm.internal.Intrinsics.
package h.e.b;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
	public static void b(Object value, String name) {
		Intrinsics.checkParameterIsNotNull(value, name);
	}

	public static void b(String name) {
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}

	public static void a(Object value, String expression) {
		Intrinsics.checkExpressionValueIsNotNull(value, expression);
	}

	public static void a() {
		Intrinsics.throwNpe();
	}
}
