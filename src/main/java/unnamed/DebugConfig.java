package unnamed;

/**
 * 全局调试开关，由 SDK 初始化时按宿主参数设置
 */
public class DebugConfig {

    public static boolean debug;
}
