/*
 * Banner item holding one image reference; XBanner loads whatever getXBannerUrl returns, here that
 * string.
 */
package module.home.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class ImagesBean extends SimpleBannerInfo {
    private String image;

    public ImagesBean(String image) {
        this.image = image;
    }

    @Override
    public Object getXBannerUrl() {
        return image;
    }
}
