/*
 * Shows one composition's image in a plain ImageView that is created with the view. show needs
 * onCreateView to have run first, because imageView is null until then; each rebuild of the view
 * replaces the field.
 */
package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dagger.android.support.DaggerFragment;

import i.model.Composition;
import i.util.image.ImageUtils;

public final class CabinetViewFragment extends DaggerFragment {
	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageView = new ImageView(inflater.getContext());
		return imageView;
	}

	public final void show(Composition composition) {
		ImageUtils.load(imageView, composition.getFile());
	}
}
