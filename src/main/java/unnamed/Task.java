package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * Base class for a task that reports its state and result to a {@link Listener2}.
 */
public abstract class Task {

    /**
     * Callback for a task.
     */
    public interface Listener2 {

        /**
         * Called when the task's interruptible state changes.
         *
         * @param interruptible Whether this task can be interrupted
         */
        void onStateChanged(boolean interruptible);

        /**
         * Called when the given {@link Task} has completed execution.
         *
         * @param result The result of task
         * @param exception Exception that occurred during execution
         */
        void onFinished(@Nullable com.otaliastudios.cameraview.PictureResult.Stub result,
                        @Nullable Exception exception);
    }

    @VisibleForTesting
    Listener2 listener;

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    com.otaliastudios.cameraview.PictureResult.Stub source;

    protected Exception error;

    public Task(@NonNull com.otaliastudios.cameraview.PictureResult.Stub source,
                @Nullable Listener2 listener) {
        this.source = source;
        this.listener = listener;
    }

    protected void notifyStateChanged(boolean interruptible) {
        if (listener != null) listener.onStateChanged(interruptible);
    }

    // Return the source to the outside world,
    // indicating that we're done with it.
    protected void finish() {
        if (listener != null) {
            listener.onFinished(source, error);
            listener = null;
            source = null;
        }
    }

    /**
     * Subclasses must implement this method and execute the
     * rest of the task inside of it.
     */
    public abstract void execute();

}
