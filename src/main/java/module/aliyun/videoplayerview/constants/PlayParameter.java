package module.aliyun.videoplayerview.constants;

/**
 * The url the player screens play, set from the last loaded video or live.
 */
public class PlayParameter {
    public static String PLAY_PARAM_URL = "";
}
