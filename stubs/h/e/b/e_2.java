// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker.
package h.e.b;

public final class e_2 {
}
