package unnamed;

/**
 * The main view of a swipe layout, told of in {@link SwipeCallbacks}.
 */
public interface MainView {
}
