/*
 * Abstract Renderer base that holds its TextView only weakly, so getTextView returns null when no
 * view was given or it was collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownTextBinder implements Renderer {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextBinder(TextView tv) {
        super();
        if (tv != null) {
            mCountdownTvRef = new WeakReference<>(tv);
        }
    }

    protected TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }

}
