// Stand-in for androidx's NavDestination.
package b.l;

public interface l_2 {
	int d();
}
