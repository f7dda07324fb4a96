// Stand-in for androidx's NavHost.
package b.l;

public interface q {
	i_2 d();
}
