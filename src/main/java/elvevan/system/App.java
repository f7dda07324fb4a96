package elvevan.system;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import i.service.DataService;

import elvevan.system.adapter.ArchiveAdapter;

import java.lang.reflect.Field;

public final class App extends Application implements HasAndroidInjector {
	public static final Companion Companion = new Companion();
	private static SharedPreferences preferences;
	private DataService dataService;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("idy", MODE_PRIVATE);
		dataService = new DataService(this);
	}

	@Override
	public AndroidInjector<Object> androidInjector() {
		return target -> {
			for (Field field : target.getClass().getFields()) {
				String name = field.getName();
				Object value = name.equals("dataService") ? dataService
					: name.equals("archiveAdapter") ? new ArchiveAdapter(dataService)
					: name.equals("navHost") || name.equals("permissionManager") ? ((Fragment) target).getActivity() : null;
				try {
					if (value != null) {
						field.set(target, value);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		};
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
