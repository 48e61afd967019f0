/*
 * Builds a chain of a leading, a middle and a trailing filter once, at construction, and returns
 * that same chain object from every getFilterChain call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Returns the filter chain.
 */
@RequiresApi(21)
public class FilterChainProvider extends BaseFilterChainProvider {

    private final FilterChain filterChain;

    public FilterChainProvider() {
        super();
        this.filterChain = FilterChains.of(new LeadingFilter(), new MiddleFilter(), new TrailingFilter());
    }

    @NonNull
    @Override
    public FilterChain getFilterChain() {
        return filterChain;
    }

}
