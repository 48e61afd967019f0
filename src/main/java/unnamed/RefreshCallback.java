/*
 * A one-method callback, given a non-null AdConfig-typed layout.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新回调
 */
public interface RefreshCallback {

    void onRefresh(@NonNull AdConfig layout);
}
