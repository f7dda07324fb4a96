// Stand-in for androidx's NavController.
package b.l;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class i_2 {
	private final NavController controller;

	public i_2(NavController controller) {
		this.controller = controller;
	}

	public l_2 c() {
		NavDestination destination = controller.getCurrentDestination();
		return destination == null ? null : destination::getId;
	}

	public boolean g() {
		return controller.navigateUp();
	}

	public boolean a(int destinationId, boolean inclusive) {
		return controller.popBackStack(destinationId, inclusive);
	}

	public void a(m directions) {
		controller.navigate(directions);
	}
}
