package com.bratebex.network.image;

import hash.MyProfileViewModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.logging2.Logger;

import url.UrlBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expand from PX url to URL with width, height and hash.
 */
public final class VPImageUrlExpander {

    private static final Pattern sPattern = Pattern.compile("https?:\\/\\/(.*?)\\/(.*?)(\\/.*)");
    private static final String TEMPLATE_WIDTH = "width";
    private static final String TEMPLATE_HEIGHT = "height";
    private static final String TEMPLATE_ID = "id";
    private static final String TEMPLATE_TOKEN = "token";
    public static final int IMAGE_SIZE_NOT_DEFINED = -1;
    public static final int MAX_IMAGE_SIZE = 1600;

    private static VPImageMetrics sImageMetrics;

    private VPImageUrlExpander() {
    }

    /**
     * Expands and generates an image url from a image url containing template strings.
     *
     * @param context Context
     * @param px    VP image url.
     * @param type  Type of image.
     * @return a expanded url pointing to the image service.
     */
    public static String expandForType(Context context, String px, VPImageType type) {
        String res = null;

        // Built once and cached for the process. The application context keeps the cache from
        // holding a shorter-lived context.
        if (sImageMetrics == null) {
            sImageMetrics = new VPImageMetrics(context.getApplicationContext());
        }
        float width = sImageMetrics.getImageWidth(type);
        float height = sImageMetrics.getImageHeight(type);

        try {
            res = expandForDimension(px, width, height);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

        return res;
    }

    /**
     * Expands and generates an image url from a image url containing template strings.
     *
     * @param px     VP image url.
     * @param width  Requested width of the image.
     * @param height Requested height of the image.
     * @return a expanded url pointing to the image service.
     */
    public static String expandForDimension(String px, float width, float height) {
        String res = null;
        try {
            res = expand(px, width, height, null);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
        return res;
    }

    /**
     * Expands and generates an image url from a image url containing template strings.
     *
     * @param px        VP image url.
     * @param imageId  Image id of image to be resized.
     * @return a expanded url pointing to the image service.
     */
    public static String expandForId(String px, String imageId) {
        String res = null;
        try {
            // -1 for both sides means no width or height is set, only the token and the id.
            res = expand(px, -1F, -1F, imageId);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
        return res;
    }

    /**
     * Expands and generates an image url from a image url containing template strings.
     *
     * @param px  VP image url.
     * @param vew View on which the expanded image should be displayed.
     * @return a expanded url pointing to the image service.
     */
    public static String expandForView(String px, View vew) {
        // Layout params must already be set. Negative sizes such as MATCH_PARENT and WRAP_CONTENT
        // are treated as not defined.
        ViewGroup.LayoutParams params = vew.getLayoutParams();
        float width = params.width < 0 ? IMAGE_SIZE_NOT_DEFINED : params.width;
        float height = params.height < 0 ? IMAGE_SIZE_NOT_DEFINED : params.height;
        String res = null;
        try {
            res = expand(px, width, height, null);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
        return res;
    }

    /**
     * Returns null when px is null or empty. Sizes equal to IMAGE_SIZE_NOT_DEFINED are left out of
     * both the URL and the hash.
     */
    private static String expand(String px, float width, float height, String imageId) {
        // Scale down the image if it requests a size larger than max
        if (width > MAX_IMAGE_SIZE || height > MAX_IMAGE_SIZE) {
            // The larger side is capped at MAX_IMAGE_SIZE and the other side keeps the ratio. For
            // example, 3200x1800 becomes 1600x900.
            float ratio = width / height;
            if (width == IMAGE_SIZE_NOT_DEFINED) {
                height = MAX_IMAGE_SIZE;
            } else if (height == IMAGE_SIZE_NOT_DEFINED) {
                width = MAX_IMAGE_SIZE;
            } else if (width > height) {
                width = MAX_IMAGE_SIZE;
                height = width / ratio;
            } else {
                height = MAX_IMAGE_SIZE;
                width = height * ratio;
            }
        }

        String res = null;

        if (!TextUtils.isEmpty(px)) {
            String widthString = "";
            String heightString = "";

            if (width != IMAGE_SIZE_NOT_DEFINED) {
                widthString = String.valueOf(Math.round(width));
            }

            if (height != IMAGE_SIZE_NOT_DEFINED) {
                heightString = String.valueOf(Math.round(height));
            }

            // Calculate hash.
            Matcher matcher = sPattern.matcher(px);

            String procPath = "";
            String id = "";
            // If several matches are found, the last one is used. With no match, path and id stay
            // empty.
            while (matcher.find()) {
                id = matcher.group(2);
                procPath = matcher.group(3);
            }

            // The order of the parts is fixed: path, id, width, height, then the suffix. Any
            // change to it changes the token.
            String valueToDigest = (procPath + id + widthString + heightString + "<image-token-salt>");
            MessageDigest md;
            String md5String = null;
            try {
                md = MessageDigest.getInstance("MD5");
                // Uses the platform default charset.
                byte[] bytes = valueToDigest.getBytes();
                md.update(bytes);
                byte[] digest = md.digest();

                MyProfileViewModel.DigestFormat format = MyProfileViewModel.DigestFormat.USE_HEX_TABLE;

                switch (format) {
                case USE_TOSTRING:
                    StringBuffer sb = new StringBuffer();
                    for (byte aDigest : digest) {
                        sb.append(Integer.toHexString(aDigest & 0xFF));
                    }
                    md5String = sb.toString();
                    break;
                case USE_HEX_TABLE:
                    StringBuffer sb2 = new StringBuffer();
                    for (int i = 0; i < digest.length; i++) {
                        // Adding 256 and masking makes each byte non-negative. Each byte gives two
                        // entries of HEX_DIGITS, high nibble first, so 16 bytes give 32
                        // characters.
                        int v = digest[i] + 256;
                        sb2.append(MyProfileViewModel.HEX_DIGITS[(v & 0xff) >> 4 & 0xf]
                                        + MyProfileViewModel.HEX_DIGITS[v & 0xf]);
                    }
                    md5String = sb2.toString();
                    break;
                default:
                    throw new IllegalArgumentException("Missing switch case: " + format);
                }
            } catch (NoSuchAlgorithmException e) {
                Logger.logException(e);
            }

            // Make hash 8 chars long.
            md5String = md5String == null ? "" : md5String.substring(0, 8);

            UrlBuilder uriBuilder = UrlBuilder.from(px);

            if (!widthString.isEmpty()) {
                uriBuilder.set(widthString, TEMPLATE_WIDTH);
            }

            if (!heightString.isEmpty()) {
                uriBuilder.set(heightString, TEMPLATE_HEIGHT);
            }

            // The token is always set, even when it is empty.
            uriBuilder.set(md5String, TEMPLATE_TOKEN);

            if (imageId != null) {
                uriBuilder.set(imageId, TEMPLATE_ID);
            }

            res = uriBuilder.build();

        }

        return res;
    }
}
