/*
 * Keeps an integer progress value for one capture step, tells registered listeners about each
 * change, and detaches itself from its CaptureSession once the value reaches Integer.MAX_VALUE.
 * start registers the state with the session. It then attaches at once if the session already has
 * a builder for this state, or sets a flag so the next onCaptureStarted attaches instead. abort
 * removes the state and, if it was not already finished, calls onSessionBound before forcing the
 * finished value. Subclasses override onSessionBound and onSessionClosed and read camera
 * characteristics through the stored session.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Base state, implementing {@link CaptureState}.
 * <p>
 * Keeps an int state and notifies the registered {@link CaptureStateListener}s when it changes.
 * Once the state reaches {@link Integer#MAX_VALUE} the state removes itself from its
 * {@link CaptureSession}.
 */
@RequiresApi(21)
public abstract class BaseCaptureState implements CaptureState {

    /**
     * Holds each listener at most once, because addListener checks contains before adding;
     * callbacks run in registration order.
     */
    private final List<CaptureStateListener> listeners = new ArrayList<>();

    /**
     * Starts at 0; Integer.MAX_VALUE is the finished value that isFinished tests for.
     */
    private int state;
    private CaptureSession session;
    /**
     * Set by start when the session has no builder yet; cleared by the next onCaptureStarted after
     * attaching, or by abort.
     */
    private boolean pendingAttach;

    public final int getState() {
        return state;
    }

    /**
     * Equal values are ignored, so listeners only hear real changes. On reaching
     * Integer.MAX_VALUE, listeners are told first and then the state removes itself from the
     * stored session and calls onSessionClosed, so session must already be set by start or
     * attachSession.
     */
    protected final void setState(int state) {
        if (state != this.state) {
            this.state = state;
            for (CaptureStateListener listener : listeners) listener.onStateChanged(this, this.state);
            if (this.state == Integer.MAX_VALUE) {
                session.removeState(this);
                onSessionClosed(session);
            }
        }
    }

    @Override
    public final void abort(@NonNull CaptureSession session) {
        // Removal from the passed session happens whether or not the state is finished; only an
        // unfinished state gets onSessionBound and then the finished value, so listeners see
        // MAX_VALUE exactly once.
        session.removeState(this);
        if (!isFinished()) {
            onSessionBound(session);
            setState(Integer.MAX_VALUE);
        }
        pendingAttach = false;
    }

    @CallSuper
    protected void attachSession(@NonNull CaptureSession session) {
        this.session = session;
    }

    protected void onSessionBound(@NonNull CaptureSession session) {

    }

    protected void onSessionClosed(@NonNull CaptureSession session) {

    }

    @Override
    @CallSuper
    public void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request) {
        // Completes the attach deferred by start, using the session of this callback once the
        // capture has begun.
        if (pendingAttach) {
            attachSession(session);
            pendingAttach = false;
        }
    }

    @Override
    public void onCaptureProgressed(@NonNull CaptureSession session, @NonNull CaptureRequest request,
                           @NonNull CaptureResult result) {
    }

    @Override
    public void onCaptureCompleted(@NonNull CaptureSession session, @NonNull CaptureRequest request,
                           @NonNull TotalCaptureResult result) {
    }

    public boolean isFinished() {
        return state == Integer.MAX_VALUE;
    }

    @Override
    public void removeListener(@NonNull CaptureStateListener listener) {
        listeners.remove(listener);
    }

    protected @NonNull
    CaptureSession getSession() {
        return session;
    }

    @Override
    public final void start(@NonNull CaptureSession session) {
        this.session = session;
        session.addState(this);
        if (session.getBuilder(this) != null) {
            // Builder ready.
            attachSession(session);
        } else {
            // Not ready yet, attach on the next capture start.
            pendingAttach = true;
        }
    }

    /**
     * Looks the key up in this state's characteristics from the stored session and returns def
     * when the camera reports no value, so callers never receive null.
     */
    protected @NonNull <T> T getCharacteristicOrDefault(@NonNull CameraCharacteristics.Key<T> key, @NonNull T def) {
        T value = session.getCharacteristics(this).get(key);
        return value != null ? value : def;
    }

    /**
     * A new listener is immediately given the current value, for example 0 for a state that has
     * not moved yet; adding the same listener again does nothing.
     */
    @Override
    public void addListener(@NonNull CaptureStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onStateChanged(this, getState());
        }
    }
}
