// Stand-in for kotlin.jvm.functions.Function0.
package h.e.a;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
