package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.activity.BaseView;

/**
 * A screen's presenter: holds the context and the view it reports to, and follows the screen's
 * pause, resume and destroy.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
