// Stand-in for the NetEase IM UI kit (nim uikit): the size an image thumbnail is shown at in a
// message list.
package com.netease.nim.uikit.common.util.media;

public class ImageUtil {

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Keeps the image's shape, shrunk so its long edge fits {@code maxEdge} and grown so its short
     * edge reaches {@code minEdge}; an edge still past {@code maxEdge} then is cut to it. An image
     * of unknown size gets a square of {@code minEdge}.
     */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) minEdge, (int) minEdge);
        }
        float scale = Math.min(1f, maxEdge / Math.max(srcWidth, srcHeight));
        float width = srcWidth * scale;
        float height = srcHeight * scale;
        float shortEdge = Math.min(width, height);
        if (shortEdge < minEdge) {
            width = width * minEdge / shortEdge;
            height = height * minEdge / shortEdge;
        }
        return new ImageSize((int) Math.min(width, maxEdge), (int) Math.min(height, maxEdge));
    }
}
