/*
 * Detail screen for one composition. onViewCreated creates a content child and a view child and
 * adds them into two containers in one transaction. It then loads the composition named by the
 * navigation argument and shows it in the content child. Choosing an item in the content child
 * makes CabinetContentListener pass it to the view child. Export, share and statistics start
 * FragmentTask instances. In each task an outer lambda computes a value and a returned lambda uses
 * it to update the UI.
 */
package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavHost;

import dagger.android.support.DaggerFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import i.ads.AdManager;
import i.draw.you.R;
import i.model.Composition;
import i.service.DataService;
import i.util.ContextUtils;

import elvevan.system.dialog.ConfirmDialog;

/**
 * Hosts two child fragments, view and content, that are added in onViewCreated and removed in
 * onDestroyView(). Export and share act on the content fragment's selected Composition.
 */
public final class CabinetFragment extends DaggerFragment {

	/**
	 * Both children are recreated on every onViewCreated and removed together in onDestroyView.
	 */
	private CabinetContentFragment contentFragment;
	private CabinetViewFragment viewFragment;
	/**
	 * The fields below are public and must be set before use; their getters throw when they are
	 * unset.
	 */
	public AdManager adapter;
	public DataService dataService;
	public NavHost navHost;
	private ConfirmDialog confirmDialog;

	// Accessors used by the listener and task classes of this fragment
	public static final void access$exportComposition(CabinetFragment fragment) {
		fragment.exportComposition();
	}

	public static final ConfirmDialog access$getConfirmDialog$p(CabinetFragment fragment) {
		if (fragment.confirmDialog == null) {
			Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
			throw null;
		}
		return fragment.confirmDialog;
	}

	public static final CabinetContentFragment access$getContentFragment$p(CabinetFragment fragment) {
		if (fragment.contentFragment == null) {
			Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
			throw null;
		}
		return fragment.contentFragment;
	}

	public static final CabinetViewFragment access$getViewFragment$p(CabinetFragment fragment) {
		if (fragment.viewFragment == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
			throw null;
		}
		return fragment.viewFragment;
	}

	public static final void access$openStatistics(CabinetFragment fragment) {
		fragment.openStatistics();
	}

	public static final void access$navigateHome(CabinetFragment fragment) {
		fragment.navigateHome();
	}

	public static final void access$shareComposition(CabinetFragment fragment) {
		fragment.shareComposition();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		c.a.a.g_2.b(this).a();

		// Both children are removed in one transaction. If the child manager or its transaction is
		// null nothing is removed, but either child field being null throws.
		FragmentManager manager = getChildFragmentManager();

		if (manager != null) {
			FragmentTransaction transaction = manager.beginTransaction();

			if (transaction != null) {
				if (viewFragment != null) {
					transaction.remove(viewFragment);
					if (contentFragment != null) {
						transaction.remove(contentFragment);
						transaction.commitAllowingStateLoss();
					}
					else {
						Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
						throw null;
					}
				}
				else {
					Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
					throw null;
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.idy_cabinet_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");

		viewFragment = new CabinetViewFragment();
		CabinetContentFragment contentFragment2 = new CabinetContentFragment();
		// The listener is attached before the child is added, so selections made from the first
		// display are forwarded.
		contentFragment2.setListener(new CabinetContentListener(this));
		contentFragment = contentFragment2;

		FragmentActivity activity = getActivity();
		if (activity != null) {
			confirmDialog = new ConfirmDialog(activity);

			FragmentManager manager = getChildFragmentManager();
			if (manager != null) {
				FragmentTransaction transaction = manager.beginTransaction();

				if (transaction != null) {
					if (viewFragment != null) {
						transaction.add(R.id.idy_cabinet_view_container, viewFragment);
						if (contentFragment != null) {
							transaction.add(R.id.idy_cabinet_content_container, contentFragment);
							// commitAllowingStateLoss does not throw when the state is already
							// saved; the cost is that the addition may be lost on restore. If the
							// manager or transaction is null, the children are not added but the
							// method carries on.
							transaction.commitAllowingStateLoss();
						}
						else {
							Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
							throw null;
						}
					}
					else {
						Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
						throw null;
					}
				}
			}

			view.findViewById(R.id.idy_cabinet_back).setOnClickListener(new CabinetBackClickListener(this));

			View menuAnchor = view.findViewById(R.id.idy_cabinet_menu_anchor);
			view.findViewById(R.id.idy_cabinet_more).setOnClickListener(new CabinetMenuClickListener(this, menuAnchor));

			Bundle arguments = getArguments();
			// Arguments are required; without them the method throws an NPE after the children and
			// listeners are already set up.
			if (arguments != null) {
				CabinetFragmentArgs args = CabinetFragmentArgs.fromBundle(arguments);
				Intrinsics.checkExpressionValueIsNotNull(args, "CabinetFragmentArgs.fromBundle(arguments!!)");

				String compositionId = args.getCompositionId();
				Intrinsics.checkExpressionValueIsNotNull(compositionId, "args.compositionId");

				// contentFragment is assigned earlier in this method, so LoadCompositionTask's
				// result step can reach it through access$getContentFragment$p.
				loadComposition(compositionId);
			}
			else {
				Intrinsics.throwNpe();
				throw null;
			}
		}
		else {
			Intrinsics.throwNpe();
			throw null;
		}
	}

	private final void loadComposition(String compositionId) {
		c.a.a.g_2.a(this, h.c.a.c.d_2.a(new LoadCompositionTask(this, compositionId, null)));
	}

	/**
	 * Works on the content child's current selection and does nothing when there is none.
	 */
	private final void exportComposition() {
		if (contentFragment != null) {
			Composition composition = contentFragment.getSelectedComposition();
			if (composition != null) {
				c.a.a.g_2.a(this, h.c.a.c.d_2.a(new ExportCompositionTask(this, composition, null)));
			}
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
			throw null;
		}
	}

	private final void openStatistics() {
		c.a.a.g_2.a(this, h.c.a.c.d_2.a(new OpenStatisticsTask(this, null)));
	}

	private final void navigateHome() {
		if (navHost != null) {
			// Pops to helloFragment and keeps it, as the activity's back handling does.
			navHost.getNavController().popBackStack(R.id.helloFragment, false);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("navHost");
			throw null;
		}
	}

	private final void shareComposition() {
		if (contentFragment != null) {
			Composition composition = contentFragment.getSelectedComposition();
			if (composition != null) {
				c.a.a.g_2.a(this, h.c.a.c.d_2.a(new ShareCompositionTask(this, composition, null)));
			}
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
			throw null;
		}
	}

	public final AdManager getAdapter() {
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ad");
			throw null;
		}
		return adapter;
	}

	public final DataService getDataService() {
		if (dataService == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dataService");
			throw null;
		}
		return dataService;
	}

	public final NavHost getNavHost() {
		if (navHost == null) {
			Intrinsics.throwUninitializedPropertyAccessException("navHost");
			throw null;
		}
		return navHost;
	}
}

final class CabinetBackClickListener extends ClickListener {
	CabinetBackClickListener(CabinetFragment fragment) {
		super(() -> CabinetFragment.access$navigateHome(fragment));
	}
}

final class CabinetMenuClickListener extends ClickListener {
	CabinetMenuClickListener(CabinetFragment fragment, View anchor) {
		super(() -> ContextUtils.showMenu(anchor, R.menu.idy_cabinet_menu, item -> {
			if (item.getItemId() == R.id.idy_menu_export) {
				CabinetFragment.access$exportComposition(fragment);
			} else if (item.getItemId() == R.id.idy_menu_share) {
				CabinetFragment.access$shareComposition(fragment);
			} else if (item.getItemId() == R.id.idy_menu_statistics) {
				CabinetFragment.access$openStatistics(fragment);
			}
			return true;
		}));
	}
}

final class CabinetContentListener implements Function2<Composition, Integer, Unit> {
	private final CabinetFragment fragment;

	CabinetContentListener(CabinetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Unit invoke(Composition composition, Integer position) {
		// Each selection in the content child is shown in the view child; the position is ignored.
		CabinetFragment.access$getViewFragment$p(fragment).show(composition);
		return Unit.INSTANCE;
	}
}

final class LoadCompositionTask extends FragmentTask {
	LoadCompositionTask(CabinetFragment fragment, String id, Object continuation) {
		// The outer lambda fetches the composition by id; the returned lambda hands it to the
		// content child's show.
		super(fragment, () -> {
			Composition composition = fragment.getDataService().getComposition(id);
			return () -> CabinetFragment.access$getContentFragment$p(fragment).show(composition);
		});
	}
}

final class ExportCompositionTask extends FragmentTask {
	ExportCompositionTask(CabinetFragment fragment, Composition composition, Object continuation) {
		super(fragment, () -> {
			String path = fragment.getDataService().export(composition).getPath();
			return () -> ContextUtils.showMessage(fragment.getContext(), R.string.idy_exported, path);
		});
	}
}

final class ShareCompositionTask extends FragmentTask {
	ShareCompositionTask(CabinetFragment fragment, Composition composition, Object continuation) {
		// The outer lambda does no lookup of its own; the returned lambda shares the composition
		// file it was given.
		super(fragment, () -> () -> ContextUtils.shareFile(fragment.getContext(), composition.getFile()));
	}
}

final class OpenStatisticsTask extends FragmentTask {
	OpenStatisticsTask(CabinetFragment fragment, Object continuation) {
		super(fragment, () -> {
			// Category 1 is counted first and category 2 second, matching the argument order of
			// the statistics string. For example, 3 and 5 compositions give showMessage(…, 3, 5).
			int female = fragment.getDataService().getCompositions(1).size();
			int male = fragment.getDataService().getCompositions(2).size();
			return () -> ContextUtils.showMessage(fragment.getContext(), R.string.idy_statistics, female, male);
		});
	}
}
