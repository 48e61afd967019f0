/*
 * Links the collapse state of an app bar to a two-flag callback. The callback reports whether the
 * bar is fully expanded and whether it is fully collapsed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorHelper {

	/**
	 * Acts only when the view is a CoordinatorLayout; any other view is left alone. Every
	 * Throwable is swallowed, so a failure simply leaves no listener attached.
	 */
	public static void attachAppBarListeners(View gallery, ScrollBehaviorHolder behavior, BooleanChangeListener listener) {
		try {
			if (gallery instanceof CoordinatorLayout) {
				behavior.getBehavior().setEnabled(false);
				CoordinatorHelper.attachOffsetListeners((ViewGroup) gallery, listener);
			}
		} catch (Throwable e) {
			// ignored
		}
	}

	private static void attachOffsetListeners(ViewGroup gallery, BooleanChangeListener listener) {
		int count = gallery.getChildCount();
		for (int i = count - 1; i >= 0; i--) {
			View child = gallery.getChildAt(i);
			if (child instanceof AppBarLayout) {
				((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(AppBarLayout appBar, int offset) {
						boolean top = offset >= 0;
						// AppBarLayout offsets run from 0 down to minus the total scroll range.
						// With a range of 200, an offset of -200 gives bottom true, and an offset
						// of 0 gives top true.
						boolean bottom = appBar.getTotalScrollRange() + offset <= 0;
						listener.onChanged(top, bottom);
					}
				});
			}
		}
	}
}
