/*
 * An ARouter IProvider contract for a pluggable module. The module reports whether it is supported
 * and enabled and is started with an Android Context.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ModuleProvider : IProvider {
    
    fun isSupported(): Boolean
    
    fun isEnabled(): Boolean
    
    fun start(context: Context)
}
