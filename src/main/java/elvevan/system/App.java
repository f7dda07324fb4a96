/*
 * Starts the application: it opens the idy preferences, makes one DataService and builds the
 * Dagger dispatching injector by hand. Every listed class maps to one injector, which sets the
 * target's androidInjector field and fills its public fields by name. Companion reads and writes
 * the new-app flag through the static preferences, so onCreate must have run before it is used.
 */
package elvevan.system;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;

import i.service.DataService;

import elvevan.system.adapter.ArchiveAdapter;
import elvevan.system.fragment.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class App extends Application implements HasAndroidInjector {
	public static final Companion Companion = new Companion();
	private static SharedPreferences preferences;
	private DataService dataService;
	private DispatchingAndroidInjector<Object> androidInjector;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("idy", MODE_PRIVATE);
		dataService = new DataService(this);
		AndroidInjector<Object> injector = target -> {
			try {
				inject(target);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		};
		Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
		// Each factory ignores the instance it is given and returns the shared injector, and a
		// class left out of this list has no factory for the dispatcher to find.
		for (Class<?> type : new Class<?>[] {MainActivity.class, HelloFragment.class, ArchiveFragment.class, CabinetFragment.class,
			CabinetContentFragment.class, CabinetViewFragment.class, AboutUsFragment.class, NewAppDialog.class}) {
			factories.put(type, () -> instance -> injector);
		}
		androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, new HashMap<>());
	}

	@Override
	public AndroidInjector<Object> androidInjector() {
		return androidInjector;
	}

	// Hands the target, as dagger would, the injector that its child fragments ask, and its fields.
	private void inject(Object target) throws ReflectiveOperationException {
		// The target's direct superclass must declare androidInjector; otherwise
		// NoSuchFieldException is thrown, and the injector lambda rethrows it as
		// IllegalStateException.
		Field injector = target.getClass().getSuperclass().getDeclaredField("androidInjector");
		injector.setAccessible(true);
		injector.set(target, androidInjector);
		// getFields sees public fields only, inherited ones included, and fields whose names match
		// nothing are left alone. navHost and permissionManager get the hosting activity, so a
		// target with either field must be a Fragment.
		for (Field field : target.getClass().getFields()) {
			String name = field.getName();
			Object value = name.equals("dataService") ? dataService
				: name.equals("archiveAdapter") ? new ArchiveAdapter(dataService)
				: name.equals("navHost") || name.equals("permissionManager") ? ((Fragment) target).getActivity() : null;
			if (value != null) {
				field.set(target, value);
			}
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public final boolean isNewAppShown() {
			return preferences.getBoolean("new_app_shown", false);
		}

		public final void setNewAppShown(boolean shown) {
			preferences.edit().putBoolean("new_app_shown", shown).apply();
		}
	}
}
