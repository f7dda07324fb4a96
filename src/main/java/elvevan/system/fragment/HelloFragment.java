package elvevan.system.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.l.q;

import e.a.a.h_2;

import h.e.b.g_2;

import i.draw.you.R;
import i.service.DataService;
import i.util.ContextUtils;

/**
 * Start screen and the target of every Back press. The category images lead to loadItem.
 */
public final class HelloFragment extends h_2 {
	public static final Companion Companion = new Companion(null);
	public q navHost;

	public static final class Companion {
		private Companion() {
		}

		public Companion(h.e.b.e_2 marker) {
			this();
		}
	}
	public DataService dataService;

	private final void loadItem(long id) {

		// LoadItemTask starts only when there is a context and a network. Without a network a
		// message is shown; without a context nothing is shown at all.
		Context tmp2 = m();

		if (tmp2 != null && ContextUtils.isNetworkAvailable(tmp2) == true)
			c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new LoadItemTask(this, id, null)));
		else {
			Context tmp3 = m();
			if (tmp3 != null) {
				ContextUtils.showMessage(tmp3, R.string.idy_need_network_msg);
			}
		}
	}

	// Accessors used by the listener and task classes of this fragment
	public static final void access$navigateToAbout(HelloFragment fragment) {
		fragment.navigateToAbout();
	}

	public static final void access$loadItem(HelloFragment fragment, long id) {
		fragment.loadItem(id);
	}

	public static final void access$refreshContent(HelloFragment fragment) {
		fragment.refreshContent();
	}

	public static final void access$openMarketPage(HelloFragment fragment) {
		fragment.openMarketPage();
	}

	@Override
	public void P() {
		super.P();
		// Unlike the other fragments, P() only makes this call and clears no fields.
		c.a.a.g_2.b(this).a();
	}

	@Override
	public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		g_2.b(layoutInflater, "inflater");
		View inflate = layoutInflater.inflate(R.layout.idy_hello_layout, container, false);
		g_2.a(inflate, "inflater.inflate(R.layou…layout, container, false)");
		return inflate;
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		g_2.b(view, "view");

		((ImageView) view.findViewById(R.id.idy_hello_male_category)).setOnClickListener(new MaleCategoryClickListener(this));
		((ImageView) view.findViewById(R.id.idy_hello_female_category)).setOnClickListener(new FemaleCategoryClickListener(this));
		view.findViewById(R.id.idy_hello_archive_link).setOnClickListener(new ArchiveLinkClickListener(this));

		View menuAnchor = view.findViewById(R.id.idy_hello_menu_anchor);
		view.findViewById(R.id.idy_hello_menu).setOnClickListener(new HelloMenuClickListener(this, menuAnchor));
	}

	private final void navigateToAbout() {
		b.l.m tmp3 = HelloFragmentDirections.actionHelloFragmentToAboutUsFragment();
		g_2.a(tmp3, "HelloFragmentDirections.…agmentToAboutUsFragment()");

		// navHost must be set before this runs, or it throws.
		q tmp4 = navHost;
		if (tmp4 != null) {
			tmp4.d().a(tmp3);
		}
		else {
			g_2.b("navHost");
			throw null;
		}
	}

	private final void refreshContent() {
		c.a.a.g_2.a(this, h.c.a.c.d_2.a((h.e.a.c_2) new RefreshContentTask(this, null)));
	}

	private final void openMarketPage() {
		// Opens this app's page through the market: scheme with a plain VIEW intent.
		Uri address = Uri.parse("market://details?id=i.draw.you");

		try {
			a(new Intent("android.intent.action.VIEW", address));
		} catch (android.content.ActivityNotFoundException e) {
			ContextUtils.showMessage(m(), R.string.idy_error, e.getMessage());
		}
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

final class MaleCategoryClickListener extends ClickListener {
	MaleCategoryClickListener(HelloFragment fragment) {
		super(() -> HelloFragment.access$loadItem(fragment, 2L));
	}
}

final class FemaleCategoryClickListener extends ClickListener {
	FemaleCategoryClickListener(HelloFragment fragment) {
		super(() -> HelloFragment.access$loadItem(fragment, 1L));
	}
}

final class ArchiveLinkClickListener extends ClickListener {
	ArchiveLinkClickListener(HelloFragment fragment) {
		super(() -> fragment.getNavHost().d().a(HelloFragmentDirections.actionHelloFragmentToArchiveFragment()));
	}
}

final class HelloMenuClickListener extends ClickListener {
	HelloMenuClickListener(HelloFragment fragment, View anchor) {
		super(() -> ContextUtils.showMenu(anchor, R.menu.idy_hello_menu, item -> {
			if (item.getItemId() == R.id.idy_menu_about) {
				HelloFragment.access$navigateToAbout(fragment);
			} else if (item.getItemId() == R.id.idy_menu_refresh) {
				HelloFragment.access$refreshContent(fragment);
			} else if (item.getItemId() == R.id.idy_menu_rate) {
				HelloFragment.access$openMarketPage(fragment);
			}
			return true;
		}));
	}
}

final class LoadItemTask extends FragmentTask {
	LoadItemTask(HelloFragment fragment, long category, Object continuation) {
		super(fragment, () -> {
			String id = fragment.getDataService().loadItem(category).getId();
			return () -> fragment.getNavHost().d().a(HelloFragmentDirections.actionHelloFragmentToCabinetFragment(id));
		});
	}
}

final class RefreshContentTask extends FragmentTask {
	RefreshContentTask(HelloFragment fragment, Object continuation) {
		super(fragment, () -> {
			int count = fragment.getDataService().refresh();
			return () -> ContextUtils.showMessage(fragment.m(), R.string.idy_refresh_done, count);
		});
	}
}
