/*
 * Gets a Widevine license by Base64-encoding and URL-encoding the key request and putting it into
 * the {widevineChallenge} placeholder of the license URL. The request is a GET through
 * ExtendedUtil. The response is JSON, and its getWidevineLicenseResponse.license string is
 * Base64-decoded into the key response. Provisioning returns an empty array.
 */
package tv.accedo.xdk.ext.device.android.exo;

import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer.drm.ExoMediaDrm;
import com.google.android.exoplayer.drm.MediaDrmCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WidevineTestMediaDrmCallback implements MediaDrmCallback {

  /**
   * Stays null when the constructor receives a null Uri.
   */
  private String licenseUrl;

  public WidevineTestMediaDrmCallback (Uri uri) {
    if (uri != null) {
      this.licenseUrl = uri.toString();
    }
  }

  @Override
  public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
    String json = new String(Base64.encode(request.getData(), 0));
    String encJson = URLEncoder.encode(json);
    // Every placeholder is replaced. If the URL has none, it is requested unchanged.
    String urlToRequest = licenseUrl.replace("{widevineChallenge}", encJson);
    byte[] responseBytes = ExtendedUtil.executeGet(urlToRequest, null);

    String licDecoded;
    try {
      // Expects a body shaped like {"getWidevineLicenseResponse":{"license":"<Base64>"}}.
      String licEnc = new JSONObject(new String(responseBytes)).
          getJSONObject("getWidevineLicenseResponse").
          getString("license");

      licDecoded = licEnc;
    } catch (JSONException e) {
      licDecoded = null;
    }

    return Base64.decode(licDecoded, 0);
  }

  @Override
  public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
    return new byte[0];
  }
}
