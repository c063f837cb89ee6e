package com.ss.sportido.utilities;

/**
 * Builds full image URLs from the names the backend sends. Stored images live under IMAGE_HOST,
 * sport art under SPORT_IMAGE_HOST. A player picture is the uploaded image (dp_image) when there
 * is one, else the Facebook picture of fb_id, else null.
 */
public class ImageUrl {

    private static final String IMAGE_HOST = "http://images.example/";
    private static final String SPORT_IMAGE_HOST = "http://media.example/";
    private static final String FB_GRAPH_HOST = "https://graph.facebook.com/";
    private static final String YOUTUBE_IMAGE_HOST = "https://img.youtube.com/vi/";

    /**
     * A name that is already a full URL is returned unchanged; null or empty gives null.
     */
    public static String getDbImageUrl(String imageName) {
        if (isEmpty(imageName)) {
            return null;
        }
        if (imageName.startsWith("http://") || imageName.startsWith("https://")) {
            return imageName;
        }
        return IMAGE_HOST + imageName;
    }

    public static String getSportImageUrl(String imageName) {
        if (isEmpty(imageName)) {
            return null;
        }
        if (imageName.startsWith("http://") || imageName.startsWith("https://")) {
            return imageName;
        }
        return SPORT_IMAGE_HOST + imageName;
    }

    public static String getFbProfilePic(String fbId) {
        return getFbPicture(fbId, "large");
    }

    public static String getProfilePic(String fbId, String dpImage) {
        if (!isEmpty(dpImage)) {
            return getDbImageUrl(dpImage);
        }
        return getFbPicture(fbId, "large");
    }

    /**
     * Same choice as getProfilePic, with the smaller Facebook picture for list rows.
     */
    public static String getProfilePicSmall(String fbId, String dpImage) {
        if (!isEmpty(dpImage)) {
            return getDbImageUrl(dpImage);
        }
        return getFbPicture(fbId, "normal");
    }

    /**
     * The signed-in user's picture for the home header.
     */
    public static String getHomeProfilePic(String fbId, String dpImage) {
        return getProfilePic(fbId, dpImage);
    }

    /**
     * Thumbnail of a YouTube link, from the video id after the link's "=".
     */
    public static String getYouTubeImageUrl(String videoUrl) {
        if (isEmpty(videoUrl)) {
            return null;
        }
        return YOUTUBE_IMAGE_HOST + Utilities.getYouTubeId(videoUrl) + "/0.jpg";
    }

    private static String getFbPicture(String fbId, String type) {
        // Without an id there is no picture. null (not "") lets Picasso and Glide show their
        // placeholder, and tells the home header to ask for a photo.
        if (isEmpty(fbId)) {
            return null;
        }
        return FB_GRAPH_HOST + fbId + "/picture?type=" + type;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }
}
