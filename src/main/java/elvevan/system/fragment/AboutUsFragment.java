package elvevan.system.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import b.l.q;

import e.a.a.d_2;

import h.e.b.g_2;

import i.draw.you.R;
import i.util.ContextUtils;

import elvevan.system.dialog.InfoDialog;

/**
 * About screen shown as an InfoDialog from n(); the link rows, the feedback e-mail row and cancel
 * get their listeners in a(View, Bundle).
 */
public final class AboutUsFragment extends d_2 {

	// Accessor used by the feedback e-mail click listener
	public static final void onEmailClicked(AboutUsFragment aboutUsFragment) {
		aboutUsFragment.sendFeedbackEmail();
	}

	/**
	 * EXTRA_EMAIL takes a String array, hence the one-element array. The message/rfc822 type
	 * limits the chooser to apps that accept mail.
	 */
	private final void sendFeedbackEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		String[] tmp = new String[1];
		tmp[0] = a(R.string.idy_feedback_email_address);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, tmp);

		emailIntent.putExtra(Intent.EXTRA_SUBJECT, a(R.string.idy_email_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, a(R.string.idy_email_text));
		emailIntent.setType("message/rfc822");

		// A chooser is used, so the user picks the mail app on every send.
		a(Intent.createChooser(emailIntent, a(R.string.idy_email_select_app)));
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		g_2.b(inflater, "inflater");
		return inflater.inflate(R.layout.idy_dialog_info_about_us_layout, container, false);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		g_2.b(view, "view");

		View view2 = view.findViewById(R.id.idy_info_dialog_about_us_link_site);
		view2.setOnClickListener(new SiteLinkClickListener(view2));

		View view3 = view.findViewById(R.id.idy_info_dialog_about_us_link_vk);
		view3.setOnClickListener(new VkLinkClickListener(view3));

		View view4 = view.findViewById(R.id.idy_info_dialog_about_us_link_instagram);
		view4.setOnClickListener(new InstagramLinkClickListener(view4));

		view.findViewById(R.id.idy_info_dialog_about_us_feedback_email).setOnClickListener(new FeedbackEmailClickListener(this));

		view.findViewById(R.id.idy_info_dialog_cancel).setOnClickListener(new AboutUsCancelClickListener(this));

		// The header line view goes to the scroll listener so it can follow the scroll position.
		View view5 = view.findViewById(R.id.idy_info_dialog_header_line);
		NestedScrollView tmp1 = (NestedScrollView) view.findViewById(R.id.idy_info_dialog_scroll);
		tmp1.setOnScrollChangeListener(new HeaderLineScrollListener(view5));
	}

	public q navHost;

	public final q getNavHost() {
		q tmp = navHost;
		if (tmp == null) {
			g_2.b("navHost");
			throw null;
		}
		return tmp;
	}

	@Override
	public Dialog n(Bundle bundle) {
		// The dialog needs a context; without one this ends in a throw.
		Context context = m();
		if (context == null) {
			g_2.a();
			throw null;
		}
		g_2.a(context, "context!!");
		return new InfoDialog(context);
	}
}

final class SiteLinkClickListener extends ClickListener {
	SiteLinkClickListener(View view) {
		super(() -> ContextUtils.openLink(view.getContext(), R.string.idy_site_link));
	}
}

final class VkLinkClickListener extends ClickListener {
	VkLinkClickListener(View view) {
		super(() -> ContextUtils.openLink(view.getContext(), R.string.idy_vk_link));
	}
}

final class InstagramLinkClickListener extends ClickListener {
	InstagramLinkClickListener(View view) {
		super(() -> ContextUtils.openLink(view.getContext(), R.string.idy_instagram_link));
	}
}

final class FeedbackEmailClickListener extends ClickListener {
	FeedbackEmailClickListener(AboutUsFragment fragment) {
		super(() -> AboutUsFragment.onEmailClicked(fragment));
	}
}

final class AboutUsCancelClickListener extends ClickListener {
	AboutUsCancelClickListener(AboutUsFragment fragment) {
		super(() -> fragment.getNavHost().d().g());
	}
}

final class HeaderLineScrollListener implements NestedScrollView.OnScrollChangeListener {
	private final View headerLine;

	HeaderLineScrollListener(View headerLine) {
		this.headerLine = headerLine;
	}

	@Override
	public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		headerLine.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
