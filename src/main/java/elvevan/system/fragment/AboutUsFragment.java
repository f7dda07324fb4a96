/*
 * An about screen shown as a dialog. onCreateDialog supplies an InfoDialog, and onCreateView
 * inflates the content that onViewCreated wires up. Three link rows each open a string-resource
 * link through ContextUtils using the clicked view's context. The feedback row builds an e-mail
 * intent, and cancel navigates up through the injected-style navHost field. A scroll listener
 * shows the header divider only while the content is scrolled away from the top.
 */
package elvevan.system.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import androidx.navigation.NavHost;

import dagger.android.support.DaggerAppCompatDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import i.draw.you.R;
import i.util.ContextUtils;

import elvevan.system.dialog.InfoDialog;

/**
 * About screen shown as an InfoDialog from onCreateDialog(); the link rows, the feedback e-mail row
 * and cancel get their listeners in onViewCreated.
 */
public final class AboutUsFragment extends DaggerAppCompatDialogFragment {

	// Accessor used by the feedback e-mail click listener
	public static final void onEmailClicked(AboutUsFragment aboutUsFragment) {
		// Lets the package-level FeedbackEmailClickListener reach the private sendFeedbackEmail.
		aboutUsFragment.sendFeedbackEmail();
	}

	/**
	 * EXTRA_EMAIL must be a String array, even for a single address. The message/rfc822 type
	 * narrows the targets to apps that accept e-mail content. createChooser makes the user pick an
	 * app every time instead of using a saved default.
	 */
	private final void sendFeedbackEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		String[] addresses = new String[1];
		addresses[0] = getString(R.string.idy_feedback_email_address);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);

		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.idy_email_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.idy_email_text));
		emailIntent.setType("message/rfc822");

		startActivity(Intent.createChooser(emailIntent, getString(R.string.idy_email_select_app)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		return inflater.inflate(R.layout.idy_dialog_info_about_us_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");

		View siteLink = view.findViewById(R.id.idy_info_dialog_about_us_link_site);
		// Each link listener keeps the row view and reads its context only when clicked.
		siteLink.setOnClickListener(new SiteLinkClickListener(siteLink));

		View vkLink = view.findViewById(R.id.idy_info_dialog_about_us_link_vk);
		vkLink.setOnClickListener(new VkLinkClickListener(vkLink));

		View instagramLink = view.findViewById(R.id.idy_info_dialog_about_us_link_instagram);
		instagramLink.setOnClickListener(new InstagramLinkClickListener(instagramLink));

		view.findViewById(R.id.idy_info_dialog_about_us_feedback_email).setOnClickListener(new FeedbackEmailClickListener(this));

		view.findViewById(R.id.idy_info_dialog_cancel).setOnClickListener(new AboutUsCancelClickListener(this));

		View headerLine = view.findViewById(R.id.idy_info_dialog_header_line);
		NestedScrollView scrollView = view.findViewById(R.id.idy_info_dialog_scroll);
		// The divider's visibility is recomputed on each scroll event; see
		// HeaderLineScrollListener.
		scrollView.setOnScrollChangeListener(new HeaderLineScrollListener(headerLine));
	}

	public NavHost navHost;

	/**
	 * navHost is a public field that must be set before cancel is clicked; until then this throws
	 * instead of returning null.
	 */
	public final NavHost getNavHost() {
		if (navHost == null) {
			Intrinsics.throwUninitializedPropertyAccessException("navHost");
			throw null;
		}
		return navHost;
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		// getContext() is null while the fragment is not attached, and that case throws an NPE
		// here.
		Context context = getContext();
		if (context == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		return new InfoDialog(context);
	}
}

/**
 * The link listeners differ only in which string resource they pass to ContextUtils.openLink.
 */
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
		// Navigating up leaves this dialog destination through the host's NavController.
		super(() -> fragment.getNavHost().getNavController().navigateUp());
	}
}

final class HeaderLineScrollListener implements NestedScrollView.OnScrollChangeListener {
	private final View headerLine;

	HeaderLineScrollListener(View headerLine) {
		this.headerLine = headerLine;
	}

	@Override
	public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// INVISIBLE keeps the divider's layout space, so toggling it does not shift the content.
		// For example, scrollY 0 hides it and scrollY 12 shows it.
		headerLine.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
