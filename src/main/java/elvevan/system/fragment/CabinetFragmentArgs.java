/*
 * Reads the compositionId argument back from the navigation bundle, under the same key that
 * HelloFragmentDirections.Action writes; a missing key gives null.
 */
package elvevan.system.fragment;

import android.os.Bundle;

public class CabinetFragmentArgs {
	private final String compositionId;

	private CabinetFragmentArgs(String compositionId) {
		this.compositionId = compositionId;
	}

	public static CabinetFragmentArgs fromBundle(Bundle bundle) {
		return new CabinetFragmentArgs(bundle.getString("compositionId"));
	}

	public String getCompositionId() {
		return compositionId;
	}
}
