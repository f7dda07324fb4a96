// Stand-in for androidx's NavDirections.
package b.l;

public interface m extends androidx.navigation.NavDirections {
}
