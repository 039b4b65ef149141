package device;

import android.content.ContentResolver;
import android.provider.Settings;

public final class DeviceInfo {

    /**
     * The device's Settings.Secure.ANDROID_ID.
     */
    public static String getUserId(ContentResolver contentResolver) {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
    }
}
