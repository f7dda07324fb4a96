package elvevan.system.fragment;

import android.os.Bundle;

import b.l.m;

import i.draw.you.R;

public class HelloFragmentDirections {
	public static m actionHelloFragmentToAboutUsFragment() {
		return new Action(R.id.aboutUsFragment, null);
	}

	public static m actionHelloFragmentToArchiveFragment() {
		return new Action(R.id.archiveFragment, null);
	}

	public static m actionHelloFragmentToCabinetFragment(String compositionId) {
		return new Action(R.id.cabinetFragment, compositionId);
	}

	static class Action implements m {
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
			Bundle arguments = new Bundle();
			arguments.putString("compositionId", compositionId);
			return arguments;
		}
	}
}
