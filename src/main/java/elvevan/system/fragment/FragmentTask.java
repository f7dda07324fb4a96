/*
 * Adapts a loader to the two-argument function form used for background work; it ignores both
 * arguments and returns Unit.
 */
package elvevan.system.fragment;

import android.os.Handler;
import android.os.Looper;

import dagger.android.support.DaggerFragment;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import i.draw.you.R;
import i.util.ContextUtils;

import java.util.concurrent.Callable;

/**
 * Runs its loader, then its result or a failure message on the main thread while the view lasts.
 */
class FragmentTask implements Function2<Object, Object, Object> {
	private final DaggerFragment fragment;
	private final Callable<Runnable> loader;

	FragmentTask(DaggerFragment fragment, Callable<Runnable> loader) {
		this.fragment = fragment;
		this.loader = loader;
	}

	@Override
	public Object invoke(Object scope, Object continuation) {
		Runnable result;
		try {
			result = loader.call();
		} catch (Exception e) {
			// A failure becomes a toast of idy_error, formatted with the exception's message.
			result = () -> ContextUtils.showMessage(fragment.getContext(), R.string.idy_error, e.getMessage());
		}
		// The copy is needed because result is assigned twice, and a lambda can only capture an
		// effectively final variable.
		Runnable shown = result;
		new Handler(Looper.getMainLooper()).post(() -> {
			// A result that arrives after the view is destroyed is dropped.
			if (fragment.getView() != null) {
				shown.run();
			}
		});
		return Unit.INSTANCE;
	}
}
