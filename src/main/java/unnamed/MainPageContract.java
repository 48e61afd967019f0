package unnamed;

/**
 * A page's presenter, as its screen holds it: the screen destroys it when it goes, after which
 * the presenter reports nothing more.
 */
public interface MainPageContract {

    void destroy();
}
