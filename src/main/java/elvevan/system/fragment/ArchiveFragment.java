/*
 * Archive screen that lists saved compositions by category and previews the selected one in an
 * ImageView. ArchiveAdapter holds the list and the current selection. Menu actions (open, delete,
 * export, share) each read the adapter's selected id and do nothing when it is null. Delete goes
 * through a ConfirmDialog, export first asks the PermissionManager for storage permission, and
 * share and export are packaged as FragmentTask instances. The small package-level classes at the
 * end are the listeners and actions, and they reach private members through the static access$
 * methods.
 */
package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHost;

import dagger.android.support.DaggerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import i.draw.you.R;
import i.model.Composition;
import i.service.DataService;
import i.service.PermissionManager;
import i.util.ContextUtils;
import i.util.image.ImageUtils;

import elvevan.system.adapter.ArchiveAdapter;
import elvevan.system.dialog.ConfirmDialog;

public final class ArchiveFragment extends DaggerFragment {

	/**
	 * Kept only as a static holder; it has no members.
	 */
	public static final Companion Companion = new Companion(null);
	private ImageView imageView;
	public DataService dataService;
	/**
	 * Public fields that must be set before onViewCreated or onDestroyView run, because both throw
	 * on a missing adapter or permission manager.
	 */
	public ArchiveAdapter archiveAdapter;
	public PermissionManager permissionManager;
	public NavHost navHost;
	/**
	 * Created in onViewCreated from the host activity; confirmDeletion throws if it runs before
	 * then.
	 */
	private ConfirmDialog confirmDialog;

	// Accessors used by the listener classes of this fragment
	public static final void access$confirmDeletion(ArchiveFragment fragment) {
		fragment.confirmDeletion();
	}

	public static final void access$exportArchive(ArchiveFragment fragment) {
		fragment.exportArchive();
	}

	/**
	 * Throws until onViewCreated has assigned imageView.
	 */
	public static final ImageView access$getImageView$p(ArchiveFragment fragment) {
		if (fragment.imageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("imageView");
			throw null;
		}
		return fragment.imageView;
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
	public void onDestroyView() {
		super.onDestroyView();

		c.a.a.g_2.b(this).a();

		// Clears the preview image and releases the adapter before the view goes away.
		if (imageView != null) {
			ImageUtils.clear(imageView);
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("imageView");
			throw null;
		}

		if (archiveAdapter != null) {
			archiveAdapter.release();
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}

		if (permissionManager != null) {
			// Hands this fragment to the permission manager's registerHost while the view is being
			// destroyed.
			permissionManager.registerHost(this);
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("pm");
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
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.idy_archive_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// A null activity skips all setup and ends in throwNpe at the bottom of this method.
			confirmDialog = new ConfirmDialog(activity);
			view.findViewById(R.id.idy_archive_back).setOnClickListener(new ArchiveBackClickListener(this));

			View menuAnchor = view.findViewById(R.id.idy_archive_menu_anchor);

			view.findViewById(R.id.idy_archive_more).setOnClickListener(new ArchiveMenuClickListener(this, menuAnchor));

			TextView male = view.findViewById(R.id.idy_archive_male);
			// Female starts active and the adapter starts on category 1, the same state a tap on
			// female (FemaleCategorySwitchListener, 1L) produces.
			male.setActivated(false);

			TextView female = view.findViewById(R.id.idy_archive_female);
			female.setActivated(true);

			male.setOnClickListener(new MaleCategorySwitchListener(this, male, female));
			female.setOnClickListener(new FemaleCategorySwitchListener(this, male, female));

			ImageView imageViewActual = view.findViewById(R.id.idy_archive_view);
			Intrinsics.checkExpressionValueIsNotNull(imageViewActual, "view.findViewById<AppCom…w>(R.id.idy_archive_view)");

			// Assigned before the adapter listener is set, because a selection loads into this
			// view through access$getImageView$p.
			imageView = imageViewActual;

			RecyclerView list = view.findViewById(R.id.idy_archive_content);

			if (archiveAdapter != null) {
				list.setAdapter(archiveAdapter);
				archiveAdapter.setListener(new ArchiveSelectionListener(this, list));
				// Selects category 1 for the initial list, matching the activated female tab
				// above.
				archiveAdapter.setCategory(1L);
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}
		Intrinsics.throwNpe();
		throw null;
	}

	/**
	 * No selection means the menu item does nothing. Otherwise the dialog runs
	 * DeleteCompositionAction on confirm, and that action reads the selection again at that time.
	 */
	private final void confirmDeletion() {
		String id;
		if (archiveAdapter != null) {
			id = archiveAdapter.getSelectedId();
			if (id == null) {
				return;
			}
			if (confirmDialog != null) {
				confirmDialog.show(R.string.idy_confirm_composition_deletion, new DeleteCompositionAction(this));
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}
	}

	/**
	 * The id is captured now and stored in ExportArchiveAction. The export runs only when the
	 * permission manager calls that action back, after the permission is available.
	 */
	private final void exportArchive() {
		String id;

		if (archiveAdapter != null) {
			id = archiveAdapter.getSelectedId();
			if (id != null) {

				if (permissionManager != null) {
					permissionManager.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", new ExportArchiveAction(this, id));
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("pm");
					throw null;
				}
			}
			return;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}

	}

	private final void openCabinet() {
		String id;
		if (archiveAdapter != null) {
			id = archiveAdapter.getSelectedId();
			if (id == null) {
				return;
			}
			// The selected id becomes the composition argument that CabinetFragment reads through
			// CabinetFragmentArgs.
			ArchiveFragmentDirections.ActionArchiveFragmentToCabinetFragment directions = ArchiveFragmentDirections.actionArchiveFragmentToCabinetFragment(id);
			Intrinsics.checkExpressionValueIsNotNull(directions, "ArchiveFragmentDirection…mentToCabinetFragment(id)");

			if (navHost != null) {
				navHost.getNavController().navigate(directions);
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("navHost");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}
	}

	private final void navigateToHello() {
		if (navHost != null) {
			// Pops back to helloFragment and keeps it on the stack (inclusive false), the same
			// target as the activity's back handling.
			navHost.getNavController().popBackStack(R.id.helloFragment, false);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("navHost");
			throw null;
		}
	}

	private final void shareArchive() {
		String id;

		if (archiveAdapter != null) {
			id = archiveAdapter.getSelectedId();
			if (id != null) {
				// Share only starts with a selection; ShareArchiveTask carries the id.
				c.a.a.g_2.a(this, h.c.a.c.d_2.a(new ShareArchiveTask(this, id, null)));
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}
	}

	/**
	 * These getters throw while the field is unset, so the listener classes never receive null.
	 */
	public final ArchiveAdapter getArchiveAdapter() {
		if (archiveAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
			throw null;
		}
		return archiveAdapter;
	}

	public final DataService getDataService() {
		if (dataService == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dataService");
			throw null;
		}
		return dataService;
	}
}

final class ArchiveBackClickListener extends ClickListener {
	ArchiveBackClickListener(ArchiveFragment fragment) {
		super(() -> ArchiveFragment.access$navigateToHello(fragment));
	}
}

final class ArchiveMenuClickListener extends ClickListener {
	ArchiveMenuClickListener(ArchiveFragment fragment, View anchor) {
		// Every item returns true and is reported as handled, including ids that match no branch.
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

/**
 * Activates one tab and deactivates the other, clears the stale preview, then reloads the adapter
 * for the given category.
 */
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
		// Male maps to category 2 and female to category 1, the same values HelloFragment uses.
		super(fragment, male, female, 2L);
	}
}

final class FemaleCategorySwitchListener extends CategorySwitchListener {
	FemaleCategorySwitchListener(ArchiveFragment fragment, TextView male, TextView female) {
		super(fragment, female, male, 1L);
	}
}

final class ArchiveSelectionListener implements Function2<Composition, Integer, Unit> {
	private final ArchiveFragment fragment;

	ArchiveSelectionListener(ArchiveFragment fragment, RecyclerView list) {
		this.fragment = fragment;
	}

	@Override
	public Unit invoke(Composition composition, Integer position) {
		// Loads the chosen composition's file into the preview; the position argument is not used.
		ImageUtils.load(ArchiveFragment.access$getImageView$p(fragment), composition.getFile());
		return Unit.INSTANCE;
	}
}

final class DeleteCompositionAction implements Function0<Unit> {
	private final ArchiveFragment fragment;

	DeleteCompositionAction(ArchiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Unit invoke() {
		// Reads the selection when the dialog is confirmed, not when it was shown. setCategory
		// then reloads the list for the deleted item's category, so the removed row disappears.
		Composition composition = fragment.getDataService().getComposition(fragment.getArchiveAdapter().getSelectedId());
		fragment.getDataService().delete(composition.getId());
		ImageUtils.clear(ArchiveFragment.access$getImageView$p(fragment));
		fragment.getArchiveAdapter().setCategory(composition.getCategory());
		return Unit.INSTANCE;
	}
}

final class ExportArchiveAction implements Function0<Unit> {
	private final ArchiveFragment fragment;
	private final String id;

	ExportArchiveAction(ArchiveFragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public Unit invoke() {
		// The outer lambda exports the composition and takes the output path. The lambda it
		// returns shows that path in the exported message.
		c.a.a.g_2.a(fragment, h.c.a.c.d_2.a(new FragmentTask(fragment, () -> {
			String path = fragment.getDataService().export(fragment.getDataService().getComposition(id)).getPath();
			return () -> ContextUtils.showMessage(fragment.getContext(), R.string.idy_exported, path);
		})));
		return Unit.INSTANCE;
	}
}

final class ShareArchiveTask extends FragmentTask {
	ShareArchiveTask(ArchiveFragment fragment, String id, Object continuation) {
		// The outer lambda looks up the composition by id; the returned lambda shares its file
		// using the fragment's context.
		super(fragment, () -> {
			Composition composition = fragment.getDataService().getComposition(id);
			return () -> ContextUtils.shareFile(fragment.getContext(), composition.getFile());
		});
	}
}
