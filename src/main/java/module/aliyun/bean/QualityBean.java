package module.aliyun.bean;

/**
 * One selectable quality of a video: its label, its stream url and its rank (1 lowest).
 */
public class QualityBean {
    public final String name;
    public final String url;
    public final int index;

    public QualityBean(String name, String url, int index) {
        this.name = name;
        this.url = url;
        this.index = index;
    }
}
