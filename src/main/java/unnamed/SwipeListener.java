package unnamed;

/**
 * One group of a swipe layout's callbacks; {@link SwipeCallbacks} gathers them.
 */
public interface SwipeListener {
}
