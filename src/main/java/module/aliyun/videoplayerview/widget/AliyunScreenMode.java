package module.aliyun.videoplayerview.widget;

/**
 * 播放器显示的形式，窗口和全屏
 *
 */
public enum AliyunScreenMode {
    /**
     * 小屏显示
     */
    Small,
    /**
     * 全屏显示
     */
    Full
}
