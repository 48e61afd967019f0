/*
 * Implements Callback2 by casting each result to AuthResult and passing it with the stored
 * presenter to MainPageHelper.access$4200, returning null.
 */
package unnamed;

import com.obraren.tool.auth.AuthResult;

public final class AuthCallbackAdapter implements Callback2 {
    public final MainPageHost presenter;

    public AuthCallbackAdapter(MainPageHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object result) {
        MainPageHelper.access$4200(this.presenter, (AuthResult) result);
        return null;
    }
}
