/*
 * Builds a sized, token-stamped image URL from a URI template. The longer side is capped at 1600,
 * a token is derived from parts of the URL plus the dimensions, and width, height and token are
 * bound into the template. buildSizedUrl takes its dimensions from a shared ImageSizes that is
 * computed on first use. Each wrapper catches RuntimeException, logs it and returns null.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.damnhandy.uri.template.UriTemplate;

import hashing.HexEncoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.logging2.AppLog;

public final class ImageUrlBuilder {
    /**
     * Group 2 is the first path segment and group 3 is the rest of the path from the next slash;
     * for a path /base/dir/file these are "base" and "/dir/file".
     */
    public static final Pattern urlPattern = Pattern.compile("https?:\\/\\/(.*?)\\/(.*?)(\\/.*)");
    /**
     * buildSizedUrl creates this lazily from the application context and reuses it for every later
     * call.
     */
    public static ImageSizes sizes;

    @Nullable
    public static String buildUrl(String originalUrl, float originalWidth, float originalHeight) {
        float width = originalWidth;
        float height = originalHeight;
        // Scales the image so the longer side is 1600 while keeping its ratio: 3200x1800 becomes
        // 1600x900, and 1000x2000 becomes 800x1600.
        if (width > 1600.0f || height > 1600.0f) {
            float aspectRatio = width / height;
            if (width > height) {
                width = 1600.0f;
                height = 1600.0f / aspectRatio;
            } else {
                height = 1600.0f;
                width = 1600.0f * aspectRatio;
            }
        }

        if (!TextUtils.isEmpty(originalUrl)) {
            // A dimension of -1 becomes an empty string, so it adds nothing to the token input and
            // its template variable is never set.
            String widthStr = width != -1.0f ? String.valueOf(Math.round(width)) : "";
            String heightStr = height != -1.0f ? String.valueOf(Math.round(height)) : "";

            Matcher matcher = urlPattern.matcher(originalUrl);
            String tokenBase = "";
            String path = "";
            // If there are several matches, the last one wins; if there is no match, both parts
            // stay empty and the token depends only on the dimensions and the fixed suffix.
            while (matcher.find()) {
                tokenBase = matcher.group(2);
                path = matcher.group(3);
            }

            String input = path + tokenBase + widthStr + heightStr + "<IMAGE_TOKEN_SALT>";
            String tokenHex = HexEncoder.encode(input, HexEncoder.Option.USE_HEX_TABLE);
            // substring throws StringIndexOutOfBoundsException if the encoded string is shorter
            // than eight characters, and buildUrlSafely catches that exception.
            String token = tokenHex != null ? tokenHex.substring(0, 8) : "";

            UriTemplate template = UriTemplate.fromTemplate(originalUrl);
            if (!widthStr.isEmpty()) {
                template.set("width", widthStr);
            }
            if (!heightStr.isEmpty()) {
                template.set("height", heightStr);
            }
            template.set("token", token);

            return template.expand();
        }

        return null;
    }

    @Nullable
    public static String buildUrlSafely(String originalUrl, float width, float height) {
        try {
            return buildUrl(originalUrl, width, height);
        } catch (RuntimeException e) {
            AppLog.logException(e);
            return null;
        }
    }

    @Nullable
    public static String buildSizedUrl(@NonNull Context context, String originalUrl, ImageLayout layout) {
        if (sizes == null) {
            sizes = new ImageSizes(context.getApplicationContext());
        }

        // Portrait layouts take their width from the display height: PORTRAIT_FULLWIDTH and
        // PORTRAIT_FULLWIDTH_TALL use all of it, and PORTRAIT_FULLSCREEN uses half.
        int width = -1;
        switch (layout) {
            case LANDSCAPE_FULLWIDTH:
                width = sizes.displayWidth;
                break;
            case LANDSCAPE_FULLSCREEN:
                width = sizes.landscapeFullscreenWidth;
                break;
            case PORTRAIT_FULLWIDTH:
                width = sizes.displayHeight;
                break;
            case PORTRAIT_FULLSCREEN:
                width = sizes.portraitHalfWidth;
                break;
            case PORTRAIT_FULLWIDTH_TALL:
                width = sizes.portraitWidth;
                break;
            default:
                width = -1;
                break;
        }

        // The height comes from sizeFor, so LANDSCAPE_FULLWIDTH on a display 1080 wide requests
        // 1080x607.
        float height = sizes.sizeFor(layout);
        try {
            return buildUrlSafely(originalUrl, width, height);
        } catch (RuntimeException e) {
            AppLog.logException(e);
            return null;
        }
    }
}
