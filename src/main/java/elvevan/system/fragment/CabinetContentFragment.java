package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.a.a.h_2;

import h.e.a.c_2;
import h.o;

import i.model.Composition;
import i.service.DataService;

import elvevan.system.adapter.ArchiveAdapter;

public final class CabinetContentFragment extends h_2 {
	public ArchiveAdapter archiveAdapter;
	public DataService dataService;
	private c_2<Composition, Integer, o> listener;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView list = new RecyclerView(inflater.getContext());
		list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
		list.setAdapter(archiveAdapter);
		archiveAdapter.setListener(listener);
		return list;
	}

	@Override
	public void P() {
		super.P();
		archiveAdapter.release();
	}

	public final void setListener(c_2<Composition, Integer, o> listener) {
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
