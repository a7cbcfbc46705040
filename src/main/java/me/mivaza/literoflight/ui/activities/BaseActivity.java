/*
 * Base for the app's activities. On create it injects dependencies through the Application, which
 * must implement Injector, and sets a 32-bit RGBA window. It forwards onPause and onResume to
 * registered lifecycle components, in registration order.
 */
package me.mivaza.literoflight.ui.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.utils.common.Injector;
import me.mivaza.literoflight.utils.ui.ActivityLifecycleComponent;

public class BaseActivity extends SherlockFragmentActivity {

	/**
	 * Components are only ever added here. A component added twice gets each pause and resume call
	 * twice.
	 */
	private final List<ActivityLifecycleComponent> lifecycleComponents = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Manual injection.
		((Injector) getApplication()).inject(this);

		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Subclasses call this instead of the one-argument onCreate. It goes straight to the framework
	 * onCreate and repeats the same steps before inflating layout, so calling both versions would
	 * create twice.
	 */
	protected void onCreate(Bundle savedInstanceState, int layout) {
		super.onCreate(savedInstanceState);
		// Manual injection.
		((Injector) getApplication()).inject(this);

		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(layout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Components pause after the framework's own onPause has run.
		pauseLifecycleComponents();
	}

	private void pauseLifecycleComponents() {
		for (ActivityLifecycleComponent component : lifecycleComponents) {
			component.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeLifecycleComponents();
	}

	private void resumeLifecycleComponents() {
		for (ActivityLifecycleComponent component : lifecycleComponents) {
			component.onResume(this);
		}
	}

	/**
	 * A component added after onResume is not started until the next resume, because the list is
	 * only walked inside onResume.
	 */
	protected void registerLifecycleComponent(ActivityLifecycleComponent component) {
		lifecycleComponents.add(component);
	}

}
