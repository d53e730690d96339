package module.video.adapter;

/**
 * The video definition list of PlayTXCloudVideoView; that view only declares a field of this type.
 */
public class VideoDefineAdapter {
}
