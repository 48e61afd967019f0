/*
 * ARouter-registered service that throttles launch checks: within 15 seconds of the last
 * successful server check it answers from the ready flag cached in SettingsStore, and otherwise it
 * asks the server. The throttle time lives in the companion, so all instances share it.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchService : IToolLaunchService{
    companion object{
        /**
         * Starts at 0, so the first check always goes to the server; only a successful response
         * advances it.
         */
        private var lastLaunchTime:Long = 0
    }
    override fun openTool(context: Context, callback: Callback3<Unit>) {
        ApiClient.getInstance().reportDeviceState(context,callback);
    }

    override fun init(context: Context?) {
    }

    override fun checkLaunchAllowed(callback: Callback2<Boolean, Unit>){
        val nowMills = TimeUtils.getNowMills()
        val diff = nowMills - lastLaunchTime
        // Example: a success at 100000 ms followed by a call at 110000 gives diff 10000, so the
        // cached flag is used; a call at 116000 gives 16000, so the server is asked.
        if(diff > 15000) {
            val s = "${StringTransformUtils.transformString("")}$lastLaunchTime${StringTransformUtils.transformString("")}$diff"
            ApiClient.getInstance().checkStatus(LaunchCheckCallback(nowMills, callback))
        }else {
            val s = "${StringTransformUtils.transformString("")}$lastLaunchTime${StringTransformUtils.transformString("")}$diff"
            callback.invoke(SettingsStore.isReady())
        }
    }

    class LaunchCheckCallback(
        private val nowMills: Long,
        private val callback: Callback2<Boolean,Unit>
    ) : IResponse<Boolean> {
        fun onLaunchChecked(success: Boolean) {
            lastLaunchTime = nowMills
            SettingsStore.setReady(success)
            callback.invoke(success)
        }

        /**
         * A failure counts as allowed and leaves lastLaunchTime unchanged, so the next call asks
         * the server again.
         */
        override fun onFailure(code: String, msg: String) {
            callback.invoke(true)
            SettingsStore.setReady(true)
        }

        override fun onSuccess(any: Boolean?) {
            this.onLaunchChecked(any as Boolean)
        }


    }
}
