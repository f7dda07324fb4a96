package elvevan.system.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.i.a.A;
import b.i.a.j_2;
import b.i.a.n;
import b.l.q;

import e.a.a.h_2;

import h.e.a.c_2;
import h.e.b.g_2;
import h.o;

import i.ads.AdManager;
import i.draw.you.R;
import i.model.Composition;
import i.service.DataService;
import i.util.ContextUtils;

import elvevan.system.dialog.ConfirmDialog;

/**
 * Hosts two child fragments, view and content, that are added in a(View, Bundle) and removed in
 * P(). Export and share act on the content fragment's selected Composition.
 */
public final class CabinetFragment extends h_2 {

	private CabinetContentFragment contentFragment;
	private CabinetViewFragment viewFragment;
	public AdManager adapter;
	public DataService dataService;
	public q navHost;
	private ConfirmDialog confirmDialog;

	// Accessors used by the listener and task classes of this fragment
	public static final void access$exportComposition(CabinetFragment fragment) {
		fragment.exportComposition();
	}

	public static final ConfirmDialog access$getConfirmDialog$p(CabinetFragment fragment) {
		ConfirmDialog tmp = fragment.confirmDialog;
		if (tmp == null) {
			g_2.b("confirmDialog");
			throw null;
		}
		return tmp;
	}

	public static final CabinetContentFragment access$getContentFragment$p(CabinetFragment fragment) {
		CabinetContentFragment tmp = fragment.contentFragment;
		if (tmp == null) {
			g_2.b("contentFragment");
			throw null;
		}
		return tmp;
	}

	public static final CabinetViewFragment access$getViewFragment$p(CabinetFragment fragment) {
		CabinetViewFragment tmp = fragment.viewFragment;
		if (tmp == null) {
			g_2.b("viewFragment");
			throw null;
		}
		return tmp;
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
	public void P() {
		super.P();
		c.a.a.g_2.b(this).a();

		// Both children are removed in one transaction. If r() or tmp2.a() is null nothing is
		// removed, but either child field being null throws.
		n tmp2 = r();

		if (tmp2 != null) {
			A tmp3 = tmp2.a();

			if (tmp3 != null) {
				CabinetViewFragment tmp4 = viewFragment;
				if (tmp4 != null) {
					tmp3.a(tmp4);
					CabinetContentFragment tmp6 = contentFragment;
					if (tmp6 != null) {
						tmp3.a(tmp6);
						tmp3.b();
					}
					else {
						g_2.b("contentFragment");
						throw null;
					}
				}
				else {
					g_2.b("viewFragment");
					throw null;
				}
			}
		}
	}

	@Override
	public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		g_2.b(layoutInflater, "inflater");
		return layoutInflater.inflate(R.layout.idy_cabinet_layout, container, false);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		g_2.b(view, "view");

		// The children are created fresh for each new view. The content listener is set before the
		// content fragment is added.
		viewFragment = new CabinetViewFragment();
		CabinetContentFragment contentFragment2 = new CabinetContentFragment();
		contentFragment2.setListener(new CabinetContentListener(this));
		contentFragment = contentFragment2;

		j_2 tmp5 = f();
		if (tmp5 != null) {
			g_2.a(tmp5, "activity!!");

			// ConfirmDialog needs the activity; a null activity ends in a throw.
			confirmDialog = new ConfirmDialog(tmp5);

			n tmp6 = r();
			if (tmp6 != null) {
				A tmp7 = tmp6.a();

				if (tmp7 != null) {
					CabinetViewFragment tmp8 = viewFragment;
					if (tmp8 != null) {
						// The view container is filled first, then the content container, in the
						// same transaction.
						tmp7.a(R.id.idy_cabinet_view_container, tmp8);
						CabinetContentFragment tmp10 = contentFragment;
						if (tmp10 != null) {
							tmp7.a(R.id.idy_cabinet_content_container, tmp10);
							tmp7.b();
						}
						else {
							g_2.b("contentFragment");
							throw null;
						}
					}
					else {
						g_2.b("viewFragment");
						throw null;
					}
				}
			}

			view.findViewById(R.id.idy_cabinet_back).setOnClickListener(new CabinetBackClickListener(this));

			View menuAnchor = view.findViewById(R.id.idy_cabinet_menu_anchor);
			view.findViewById(R.id.idy_cabinet_more).setOnClickListener(new CabinetMenuClickListener(this, menuAnchor));

			// compositionId comes from the arguments ArchiveFragment passes when navigating here;
			// without arguments this throws.
			Bundle tmp11 = k();
			if (tmp11 != null) {
				CabinetFragmentArgs tmp12 = CabinetFragmentArgs.fromBundle(tmp11);
				g_2.a(tmp12, "CabinetFragmentArgs.fromBundle(arguments!!)");

				String tmp13 = tmp12.getCompositionId();
				g_2.a(tmp13, "args.compositionId");

				loadComposition(tmp13);
			}
			else {
				g_2.a();
				throw null;
			}
		}
		else {
			g_2.a();
			throw null;
		}
	}

	/**
	 * Despite its name, exportParameters holds the composition id taken from the arguments.
	 */
	private final void loadComposition(String exportParameters) {
		c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new LoadCompositionTask(this, exportParameters, null)));
	}

	private final void exportComposition() {
		CabinetContentFragment tmp2 = contentFragment;
		if (tmp2 != null) {
			// With no selected composition, export and share do nothing.
			Composition composition = tmp2.getSelectedComposition();
			if (composition != null) {
				c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new ExportCompositionTask(this, composition, null)));
			}
		}
		else {
			g_2.b("contentFragment");
			throw null;
		}
	}

	private final void openStatistics() {
		c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new OpenStatisticsTask(this, null)));
	}

	private final void navigateHome() {
		q tmp2 = navHost;
		if (tmp2 != null) {
			tmp2.d().a(R.id.helloFragment, false);
		} else {
			g_2.b("navHost");
			throw null;
		}
	}

	private final void shareComposition() {
		CabinetContentFragment contentFragment2 = contentFragment;
		if (contentFragment2 != null) {
			Composition composition = contentFragment2.getSelectedComposition();
			if (composition != null) {
				c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new ShareCompositionTask(this, composition, null)));
			}
		}
		else {
			g_2.b("contentFragment");
			throw null;
		}
	}

	/**
	 * Throws while adapter is unset; the name in the check is "ad".
	 */
	public final AdManager getAdapter() {
		AdManager tmp = adapter;
		if (tmp == null) {
			g_2.b("ad");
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

	public final q getNavHost() {
		q tmp = navHost;
		if (tmp == null) {
			g_2.b("navHost");
			throw null;
		}
		return tmp;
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

final class CabinetContentListener implements c_2<Composition, Integer, o> {
	private final CabinetFragment fragment;

	CabinetContentListener(CabinetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public o invoke(Composition composition, Integer position) {
		CabinetFragment.access$getViewFragment$p(fragment).show(composition);
		return o.a;
	}
}

final class LoadCompositionTask extends FragmentTask {
	LoadCompositionTask(CabinetFragment fragment, String id, Object continuation) {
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
			return () -> ContextUtils.showMessage(fragment.m(), R.string.idy_exported, path);
		});
	}
}

final class ShareCompositionTask extends FragmentTask {
	ShareCompositionTask(CabinetFragment fragment, Composition composition, Object continuation) {
		super(fragment, () -> () -> ContextUtils.shareFile(fragment.m(), composition.getFile()));
	}
}

final class OpenStatisticsTask extends FragmentTask {
	OpenStatisticsTask(CabinetFragment fragment, Object continuation) {
		super(fragment, () -> {
			int female = fragment.getDataService().getCompositions(1).size();
			int male = fragment.getDataService().getCompositions(2).size();
			return () -> ContextUtils.showMessage(fragment.m(), R.string.idy_statistics, female, male);
		});
	}
}
