/*
 * Puts the injected ArchiveAdapter in a horizontal RecyclerView and gives its parent access to the
 * selection. The listener is kept here and handed to the adapter each time the view is built,
 * because onDestroyView releases the adapter, which drops the listener. setListener must therefore
 * be called before the view is created to reach the adapter. show loads the composition's category
 * and then selects the composition, so the listener can fire twice: once for the first item and
 * once for the chosen one.
 */
package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.android.support.DaggerFragment;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import i.model.Composition;
import i.service.DataService;

import elvevan.system.adapter.ArchiveAdapter;

public final class CabinetContentFragment extends DaggerFragment {
	public ArchiveAdapter archiveAdapter;
	public DataService dataService;
	private Function2<Composition, Integer, Unit> listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView list = new RecyclerView(inflater.getContext());
		list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
		list.setAdapter(archiveAdapter);
		archiveAdapter.setListener(listener);
		return list;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		archiveAdapter.release();
	}

	public final void setListener(Function2<Composition, Integer, Unit> listener) {
		this.listener = listener;
	}

	public final Composition getSelectedComposition() {
		return dataService.getComposition(archiveAdapter.getSelectedId());
	}

	public final void show(Composition composition) {
		archiveAdapter.setCategory(composition.getCategory());
		archiveAdapter.select(composition.getId());
	}
}
