package unnamed;

/**
 * The side view of a swipe layout, told of in {@link SwipeCallbacks}.
 */
public interface SideView {
}
