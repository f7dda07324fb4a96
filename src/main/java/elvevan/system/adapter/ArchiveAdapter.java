/*
 * Shows one category's archived compositions as a strip of image cells with one selected position.
 * A category change reloads the list from DataService and selects position 0. Any selection
 * rebinds every cell so that only the chosen one is activated, and reports that composition and
 * its position to the listener. release empties the list and drops the listener.
 */
package elvevan.system.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import i.draw.you.R;
import i.model.Composition;
import i.service.DataService;
import i.util.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final DataService dataService;
	private List<Composition> compositions = new ArrayList<>();
	private Function2<Composition, Integer, Unit> listener;
	private int selected;

	public ArchiveAdapter(DataService dataService) {
		this.dataService = dataService;
	}

	/**
	 * The Long is unboxed for DataService, so null throws; position 0 is selected even when the
	 * list is empty.
	 */
	public final void setCategory(Long category) {
		compositions = dataService.getCompositions(category);
		select(0);
	}

	public final void setListener(Function2<Composition, Integer, Unit> listener) {
		this.listener = listener;
	}

	/**
	 * With an empty list the bound check fails here and the result is null.
	 */
	public final String getSelectedId() {
		return selected < compositions.size() ? compositions.get(selected).getId() : null;
	}

	/**
	 * An id that is not in the list leaves the selection unchanged.
	 */
	public final void select(String id) {
		for (int i = 0; i < compositions.size(); i++) {
			if (compositions.get(i).getId().equals(id)) {
				select(i);
			}
		}
	}

	public final void release() {
		compositions = new ArrayList<>();
		listener = null;
		notifyDataSetChanged();
	}

	private void select(int position) {
		selected = position;
		notifyDataSetChanged();
		if (listener != null && position < compositions.size()) {
			listener.invoke(compositions.get(position), position);
		}
	}

	@Override
	public int getItemCount() {
		return compositions.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView view = new ImageView(parent.getContext());
		// Cells are three quarters as wide as the list is tall, so a list 400 px tall gives cells
		// 300 px wide.
		view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight() * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setPadding(6, 6, 6, 6);
		view.setBackgroundResource(R.drawable.idy_item_background);
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImageUtils.load((ImageView) holder.itemView, compositions.get(position).getFile());
		holder.itemView.setActivated(position == selected);
		holder.itemView.setOnClickListener(view -> select(holder.getAdapterPosition()));
	}
}
