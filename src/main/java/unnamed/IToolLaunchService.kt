package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The tool launch provider: opens the tool, and says whether a launch is allowed now. */
interface IToolLaunchService : IProvider {
    fun openTool(context: Context, callback: Callback3<Unit>)

    fun checkLaunchAllowed(callback: Callback2<Boolean, Unit>)

    override fun init(context: Context?)
}
