/*
 * Builds the Firebase console performance page address for a given project and Android app.
 */
package performance;


public final class ConsoleUrls {
    public static String buildProjectUrl(String projectId, String appId) {
        return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + appId;
    }
}
