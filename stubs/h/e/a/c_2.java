// Stand-in for kotlin.jvm.functions.Function2.
package h.e.a;

public interface c_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
