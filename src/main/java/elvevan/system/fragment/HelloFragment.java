/*
 * Start screen. Two category buttons fetch an item through DataService and open it in
 * CabinetFragment; another button opens the archive. An overflow menu leads to the about screen, a
 * content refresh, and the store page. Data work runs through FragmentTask instances, whose
 * returned lambda does the navigation or shows the message once the DataService call has returned.
 * Navigation goes through the public navHost field, which must be set before any click.
 */
package elvevan.system.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavDirections;
import androidx.navigation.NavHost;

import dagger.android.support.DaggerFragment;

import kotlin.jvm.internal.Intrinsics;

import i.draw.you.R;
import i.service.DataService;
import i.util.ContextUtils;

public final class HelloFragment extends DaggerFragment {
	/**
	 * Static holder with no members.
	 */
	public static final Companion Companion = new Companion(null);
	public NavHost navHost;

	public static final class Companion {
		private Companion() {
		}

		public Companion(h.e.b.e_2 marker) {
			this();
		}
	}
	public DataService dataService;

	/**
	 * No context means nothing happens and no message appears. With a context but no network, a
	 * message is shown and nothing is loaded. For example, tapping male offline shows the network
	 * message and never calls DataService.
	 */
	private final void loadItem(long category) {

		Context context = getContext();

		if (context != null && ContextUtils.isNetworkAvailable(context))
			c.a.a.g_2.a(this, h.c.a.c.d_2.a(new LoadItemTask(this, category, null)));
		else {
			if (context != null) {
				ContextUtils.showMessage(context, R.string.idy_need_network_msg);
			}
		}
	}

	// Accessors used by the listener and task classes of this fragment
	public static final void access$navigateToAbout(HelloFragment fragment) {
		fragment.navigateToAbout();
	}

	public static final void access$loadItem(HelloFragment fragment, long category) {
		fragment.loadItem(category);
	}

	public static final void access$refreshContent(HelloFragment fragment) {
		fragment.refreshContent();
	}

	public static final void access$openMarketPage(HelloFragment fragment) {
		fragment.openMarketPage();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unlike the other fragments, onDestroyView() only makes this call and clears no fields.
		c.a.a.g_2.b(this).a();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
		View inflate = layoutInflater.inflate(R.layout.idy_hello_layout, container, false);
		Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…layout, container, false)");
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");

		view.findViewById(R.id.idy_hello_male_category).setOnClickListener(new MaleCategoryClickListener(this));
		view.findViewById(R.id.idy_hello_female_category).setOnClickListener(new FemaleCategoryClickListener(this));
		view.findViewById(R.id.idy_hello_archive_link).setOnClickListener(new ArchiveLinkClickListener(this));

		View menuAnchor = view.findViewById(R.id.idy_hello_menu_anchor);
		view.findViewById(R.id.idy_hello_menu).setOnClickListener(new HelloMenuClickListener(this, menuAnchor));
	}

	private final void navigateToAbout() {
		// Uses the generated directions for the about destination; this throws if navHost is still
		// unset.
		NavDirections directions = HelloFragmentDirections.actionHelloFragmentToAboutUsFragment();
		Intrinsics.checkExpressionValueIsNotNull(directions, "HelloFragmentDirections.…agmentToAboutUsFragment()");

		if (navHost != null) {
			navHost.getNavController().navigate(directions);
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("navHost");
			throw null;
		}
	}

	private final void refreshContent() {
		// The count returned by DataService.refresh is shown when RefreshContentTask finishes.
		c.a.a.g_2.a(this, h.c.a.c.d_2.a(new RefreshContentTask(this, null)));
	}

	private final void openMarketPage() {
		// Uses the market scheme with this app's package id.
		Uri address = Uri.parse("market://details?id=i.draw.you");

		try {
			startActivity(new Intent("android.intent.action.VIEW", address));
		} catch (android.content.ActivityNotFoundException e) {
			ContextUtils.showMessage(getContext(), R.string.idy_error, e.getMessage());
		}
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

final class MaleCategoryClickListener extends ClickListener {
	MaleCategoryClickListener(HelloFragment fragment) {
		// Male is category 2, and female below is category 1.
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
		// Goes to the archive without arguments; ArchiveFragment starts on category 1 by itself.
		super(() -> fragment.getNavHost().getNavController().navigate(HelloFragmentDirections.actionHelloFragmentToArchiveFragment()));
	}
}

final class HelloMenuClickListener extends ClickListener {
	HelloMenuClickListener(HelloFragment fragment, View anchor) {
		// Every item returns true and is reported as handled, including ids that match no branch.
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
			// Only the loaded item's id is kept. It becomes the composition argument
			// CabinetFragment uses to fetch the item again by id.
			String id = fragment.getDataService().loadItem(category).getId();
			return () -> fragment.getNavHost().getNavController().navigate(HelloFragmentDirections.actionHelloFragmentToCabinetFragment(id));
		});
	}
}

final class RefreshContentTask extends FragmentTask {
	RefreshContentTask(HelloFragment fragment, Object continuation) {
		super(fragment, () -> {
			int count = fragment.getDataService().refresh();
			// The count from refresh fills the refresh-done message.
			return () -> ContextUtils.showMessage(fragment.getContext(), R.string.idy_refresh_done, count);
		});
	}
}
