// Stand-in for kotlin.Unit.
package h;

public final class o {
	public static final o a = new o();

	private o() {
	}
}
