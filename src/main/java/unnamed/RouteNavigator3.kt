/*
 * Opens an ARouter destination from a URL string, ignoring null or empty input and printing any
 * exception from building or navigating instead of rethrowing it.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object RouteNavigator3 {
    fun navigateTo(url :String?,context: Context?){
        if(url==null){
            return
        }
        if(url.isEmpty()){
            return
        }
        try {
            ARouter.getInstance()
                .build(Uri.parse(url))
                .navigation(context, RouteNavCallback())
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Passed to every navigation; onLost only calls the base class and onArrival does nothing.
     */
    class RouteNavCallback: NavCallback() {
        override fun onLost(postcard: Postcard) {
            super.onLost(postcard)
        }

        override fun onArrival(postcard: Postcard) {
        }
    }
}
