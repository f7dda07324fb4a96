/*
 * Builds the route from the archive to the cabinet by reusing HelloFragmentDirections.Action, so
 * its target id and compositionId argument match the hello screen's route.
 */
package elvevan.system.fragment;

import i.draw.you.R;

public class ArchiveFragmentDirections {
	public static ActionArchiveFragmentToCabinetFragment actionArchiveFragmentToCabinetFragment(String compositionId) {
		return new ActionArchiveFragmentToCabinetFragment(compositionId);
	}

	public static class ActionArchiveFragmentToCabinetFragment extends HelloFragmentDirections.Action {
		private ActionArchiveFragmentToCabinetFragment(String compositionId) {
			super(R.id.cabinetFragment, compositionId);
		}
	}
}
