/*
 * A global HTTP hook that rebuilds each outgoing request with device headers. These are a
 * per-install id kept in the preferences, a language code from the first default locale, and the
 * maker, brand, model and OS release from Build. The response hook hands back the same response it
 * received.
 */
package app.init;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.UUID;

import app.settings.AppSettings;

import media.gc.arch.http.GlobalHttpHandler;
import media.gc.arch.http.log.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceHeaderInterceptor implements GlobalHttpHandler {

    public DeviceHeaderInterceptor(Context appContext) {
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        // Only the first entry of the default LocaleList is used; LocaleList needs API 24 or
        // higher. For an en-US locale with no script, getScript is empty, so langCode becomes
        // "US_".
        Locale locale = LocaleList.getDefault().get(0);
        // deviceNo is a random UUID made on the first call and kept in the preferences, so every
        // request from this install carries the same one. langCode is country_script, e.g.
        // "TW_Hant".
        String deviceNo = AppSettings.getPreferences().prefs.getString("deviceNo", null);
        if (deviceNo == null) {
            deviceNo = UUID.randomUUID().toString();
            AppSettings.getPreferences().prefs.edit().putString("deviceNo", deviceNo).apply();
        }
        // The headers go onto chain.request(), not the request parameter. header replaces any
        // existing value of the same name rather than adding a second one.
        return chain.request().newBuilder()
                .header("deviceNo", deviceNo)
                .header("langCode", locale.getCountry() + "_" + locale.getScript())
                .header("phoneManufacturer", Build.MANUFACTURER)
                .header("phoneBrand", Build.BRAND)
                .header("phoneModel", Build.MODEL)
                .header("phoneVersion", Build.VERSION.RELEASE)
                .build();
    }

    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String s, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        if (!TextUtils.isEmpty(s)) {
            RequestInterceptor.isJson(response.body().contentType());
        }
        return response;
    }
}
