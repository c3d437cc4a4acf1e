/*
 * Holds the title, description, link, type and image URL of one share; the fields are public and
 * written directly, and the getters only read them back.
 */
package bean;

/**
 * 福利页要分享的内容
 */
public class ShareBean {
    public String share_title;
    public String share_desc;
    public String share_link;
    public String share_type;
    public String imgUrl;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
