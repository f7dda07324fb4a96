/*
 * Builds navigation requests from the hello screen to the about, archive and cabinet destinations,
 * all as one Action class that carries a destination id and a composition id.
 */
package elvevan.system.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import i.draw.you.R;

public class HelloFragmentDirections {
	public static NavDirections actionHelloFragmentToAboutUsFragment() {
		return new Action(R.id.aboutUsFragment, null);
	}

	public static NavDirections actionHelloFragmentToArchiveFragment() {
		return new Action(R.id.archiveFragment, null);
	}

	public static NavDirections actionHelloFragmentToCabinetFragment(String compositionId) {
		return new Action(R.id.cabinetFragment, compositionId);
	}

	static class Action implements NavDirections {
		private final int actionId;
		private final String compositionId;

		Action(int actionId, String compositionId) {
			this.actionId = actionId;
			this.compositionId = compositionId;
		}

		@Override
		public int getActionId() {
			return actionId;
		}

		@Override
		public Bundle getArguments() {
			// The compositionId key is always written, and it holds null for the about and archive
			// routes; CabinetFragmentArgs reads it back under this key.
			Bundle arguments = new Bundle();
			arguments.putString("compositionId", compositionId);
			return arguments;
		}
	}
}
