package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.i.a.j_2;
import b.l.q;

import e.a.a.h_2;

import h.e.a.a_2;
import h.e.a.c_2;
import h.e.b.g_2;
import h.o;

import i.draw.you.R;
import i.model.Composition;
import i.service.DataService;
import i.service.PermissionManager;
import i.util.ContextUtils;
import i.util.image.ImageUtils;

import elvevan.system.adapter.ArchiveAdapter;
import elvevan.system.dialog.ConfirmDialog;

/**
 * Archive list backed by ArchiveAdapter. Menu actions use the adapter's selected id and do nothing
 * when no id is selected.
 */
public final class ArchiveFragment extends h_2 {

	public static final Companion Companion = new Companion(null);
	private ImageView imageView;
	public DataService dataService;
	public ArchiveAdapter archiveAdapter;
	public PermissionManager permissionManager;
	public q navHost;
	private ConfirmDialog confirmDialog;

	// Accessors used by the listener classes of this fragment
	public static final void access$confirmDeletion(ArchiveFragment fragment) {
		fragment.confirmDeletion();
	}

	public static final void access$exportArchive(ArchiveFragment fragment) {
		fragment.exportArchive();
	}

	public static final ImageView access$getImageView$p(ArchiveFragment fragment) {
		ImageView tmp = fragment.imageView;
		if (tmp == null) {
			g_2.b("imageView");
			throw null;
		}
		return tmp;
	}

	public static final void access$openCabinet(ArchiveFragment fragment) {
		fragment.openCabinet();
	}

	public static final void access$navigateToHello(ArchiveFragment fragment) {
		fragment.navigateToHello();
	}

	public static final void access$shareArchive(ArchiveFragment fragment) {
		fragment.shareArchive();
	}

	@Override
	public void P() {
		super.P();

		// In order: clear imageView, release the adapter, then registerHost(this). imageView,
		// archiveAdapter and permissionManager must all be set, or this throws.
		c.a.a.g_2.b(this).a();

		ImageView tmp2 = imageView;
		if (tmp2 != null) {
			ImageUtils.clear(tmp2);
		}
		else {
			g_2.b("imageView");
			throw null;
		}

		ArchiveAdapter tmp3 = archiveAdapter;
		if (tmp3 != null) {
			tmp3.release();
		}
		else {
			g_2.b("archiveAdapter");
			throw null;
		}

		PermissionManager tmp4 = permissionManager;
		if (tmp4 != null) {
			tmp4.registerHost(this);
		}
		else {
			g_2.b("pm");
			throw null;
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(h.e.b.e_2 marker) {
			this();
		}
	}

	@Override
	public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		g_2.b(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.idy_archive_layout, container, false);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		g_2.b(view, "view");

		// The activity is required; confirmDialog is built from it, and a null activity ends in a
		// throw.
		j_2 tmp2 = f();
		if (tmp2 != null) {
			g_2.a(tmp2, "activity!!");

			confirmDialog = new ConfirmDialog(tmp2);
			view.findViewById(R.id.idy_archive_back).setOnClickListener(new ArchiveBackClickListener(this));

			View menuAnchor = view.findViewById(R.id.idy_archive_menu_anchor);

			view.findViewById(R.id.idy_archive_more).setOnClickListener(new ArchiveMenuClickListener(this, menuAnchor));

			// Female starts activated and male does not. Both listeners get both views so they can
			// switch the pair.
			TextView textView6 = (TextView) view.findViewById(R.id.idy_archive_male);
			textView6.setActivated(false);

			TextView textView7 = (TextView) view.findViewById(R.id.idy_archive_female);
			textView7.setActivated(true);

			textView6.setOnClickListener(new MaleCategorySwitchListener(this, textView6, textView7));
			textView7.setOnClickListener(new FemaleCategorySwitchListener(this, textView6, textView7));

			View imageViewActual = view.findViewById(R.id.idy_archive_view);
			g_2.a(imageViewActual, "view.findViewById<AppCom…w>(R.id.idy_archive_view)");

			// Assigned before the adapter listener is attached, because access$getImageView$p
			// throws while imageView is null.
			imageView = (ImageView)imageViewActual;

			RecyclerView tmp4 = (RecyclerView) view.findViewById(R.id.idy_archive_content);

			ArchiveAdapter tmp5 = archiveAdapter;
			if (tmp5 != null) {
				tmp4.setAdapter(tmp5);
				ArchiveAdapter tmp6 = archiveAdapter;
				if (tmp6 != null) {
					tmp6.setListener(new ArchiveSelectionListener(this, tmp4));
					ArchiveAdapter tmp7 = archiveAdapter;
					if (tmp7 != null) {
						// The category is set last, once the adapter has its RecyclerView and its
						// listener.
						tmp7.setCategory(Long.valueOf(1L));
						return;
					}
					g_2.b("archiveAdapter");
					throw null;
				}
				g_2.b("archiveAdapter");
				throw null;
			}
			g_2.b("archiveAdapter");
			throw null;
		}
		g_2.a();
		throw null;
	}

	/**
	 * Without a selection no dialog opens. The id is only checked here, not passed to
	 * DeleteCompositionAction.
	 */
	private final void confirmDeletion() {
		String id;
		ArchiveAdapter tmp2 = archiveAdapter;
		if (tmp2 != null) {
			id = tmp2.getSelectedId();
			if (id == null) {
				return;
			}
			ConfirmDialog tmp3 = confirmDialog;
			if (tmp3 != null) {
				tmp3.show(R.string.idy_confirm_composition_deletion, new DeleteCompositionAction(this));
				return;
			} else {
				g_2.b("confirmDialog");
				throw null;
			}
		} else {
			g_2.b("archiveAdapter");
			throw null;
		}
	}

	/**
	 * ExportArchiveAction captures the id selected at request time, so a later change of selection
	 * does not change what is exported.
	 */
	private final void exportArchive() {
		String id;

		ArchiveAdapter tmp2 = archiveAdapter;
		if (tmp2 != null) {
			id = tmp2.getSelectedId();
			if (id != null) {

				PermissionManager tmp3 = permissionManager;
				if (tmp3 != null) {
					// The export runs only by way of the permission request for
					// WRITE_EXTERNAL_STORAGE.
					tmp3.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", new ExportArchiveAction(this, id));
					return;
				} else {
					g_2.b("pm");
					throw null;
				}
			}
			return;
		} else {
			g_2.b("archiveAdapter");
			throw null;
		}

	}

	/**
	 * The selected id becomes the navigation argument that CabinetFragment reads as compositionId.
	 */
	private final void openCabinet() {
		String id;
		ArchiveAdapter tmp2 = archiveAdapter;
		if (tmp2 != null) {
			id = tmp2.getSelectedId();
			if (id == null) {
				return;
			}
			ArchiveFragmentDirections.ActionArchiveFragmentToCabinetFragment tmp3 = ArchiveFragmentDirections.actionArchiveFragmentToCabinetFragment(id);
			g_2.a(tmp3, "ArchiveFragmentDirection…mentToCabinetFragment(id)");

			q tmp5 = navHost;
			if (tmp5 != null) {
				tmp5.d().a(tmp3);
				return;
			} else {
				g_2.b("navHost");
				throw null;
			}
		} else {
			g_2.b("archiveAdapter");
			throw null;
		}
	}

	private final void navigateToHello() {
		q tmp2 = navHost;
		if (tmp2 != null) {
			// Same target as MainActivity's back handling: helloFragment with false.
			tmp2.d().a(R.id.helloFragment, false);
		} else {
			g_2.b("navHost");
			throw null;
		}
	}

	private final void shareArchive() {
		String id;

		ArchiveAdapter tmp2 = archiveAdapter;
		if (tmp2 != null) {
			id = tmp2.getSelectedId();
			if (id != null) {
				// No selection means no ShareArchiveTask is started.
				c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new ShareArchiveTask(this, id, null)));
			}
		} else {
			g_2.b("archiveAdapter");
			throw null;
		}
	}

	/**
	 * Getters throw instead of returning null while the field is unset.
	 */
	public final ArchiveAdapter getArchiveAdapter() {
		ArchiveAdapter tmp = archiveAdapter;
		if (tmp == null) {
			g_2.b("archiveAdapter");
			throw null;
		}
		return tmp;
	}

	public final DataService getDataService() {
		DataService tmp = dataService;
		if (tmp == null) {
			g_2.b("dataService");
			throw null;
		}
		return tmp;
	}
}

final class ArchiveBackClickListener extends ClickListener {
	ArchiveBackClickListener(ArchiveFragment fragment) {
		super(() -> ArchiveFragment.access$navigateToHello(fragment));
	}
}

final class ArchiveMenuClickListener extends ClickListener {
	ArchiveMenuClickListener(ArchiveFragment fragment, View anchor) {
		super(() -> ContextUtils.showMenu(anchor, R.menu.idy_archive_menu, item -> {
			if (item.getItemId() == R.id.idy_menu_open) {
				ArchiveFragment.access$openCabinet(fragment);
			} else if (item.getItemId() == R.id.idy_menu_delete) {
				ArchiveFragment.access$confirmDeletion(fragment);
			} else if (item.getItemId() == R.id.idy_menu_export) {
				ArchiveFragment.access$exportArchive(fragment);
			} else if (item.getItemId() == R.id.idy_menu_share) {
				ArchiveFragment.access$shareArchive(fragment);
			}
			return true;
		}));
	}
}

class CategorySwitchListener extends ClickListener {
	CategorySwitchListener(ArchiveFragment fragment, TextView active, TextView inactive, long category) {
		super(() -> {
			active.setActivated(true);
			inactive.setActivated(false);
			ImageUtils.clear(ArchiveFragment.access$getImageView$p(fragment));
			fragment.getArchiveAdapter().setCategory(category);
		});
	}
}

final class MaleCategorySwitchListener extends CategorySwitchListener {
	MaleCategorySwitchListener(ArchiveFragment fragment, TextView male, TextView female) {
		super(fragment, male, female, 2L);
	}
}

final class FemaleCategorySwitchListener extends CategorySwitchListener {
	FemaleCategorySwitchListener(ArchiveFragment fragment, TextView male, TextView female) {
		super(fragment, female, male, 1L);
	}
}

final class ArchiveSelectionListener implements c_2<Composition, Integer, o> {
	private final ArchiveFragment fragment;

	ArchiveSelectionListener(ArchiveFragment fragment, RecyclerView list) {
		this.fragment = fragment;
	}

	@Override
	public o invoke(Composition composition, Integer position) {
		ImageUtils.load(ArchiveFragment.access$getImageView$p(fragment), composition.getFile());
		return o.a;
	}
}

final class DeleteCompositionAction implements a_2<o> {
	private final ArchiveFragment fragment;

	DeleteCompositionAction(ArchiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public o invoke() {
		Composition composition = fragment.getDataService().getComposition(fragment.getArchiveAdapter().getSelectedId());
		fragment.getDataService().delete(composition.getId());
		ImageUtils.clear(ArchiveFragment.access$getImageView$p(fragment));
		fragment.getArchiveAdapter().setCategory(composition.getCategory());
		return o.a;
	}
}

final class ExportArchiveAction implements a_2<o> {
	private final ArchiveFragment fragment;
	private final String id;

	ExportArchiveAction(ArchiveFragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public o invoke() {
		c.a.a.g_2.a(fragment, h.c.a.c.d_2.a(new FragmentTask(fragment, () -> {
			String path = fragment.getDataService().export(fragment.getDataService().getComposition(id)).getPath();
			return () -> ContextUtils.showMessage(fragment.m(), R.string.idy_exported, path);
		})));
		return o.a;
	}
}

final class ShareArchiveTask extends FragmentTask {
	ShareArchiveTask(ArchiveFragment fragment, String id, Object continuation) {
		super(fragment, () -> {
			Composition composition = fragment.getDataService().getComposition(id);
			return () -> ContextUtils.shareFile(fragment.m(), composition.getFile());
		});
	}
}
