/*
 * Holds every value of one ad request in final fields and writes them to an Android Parcel as a
 * block of tagged fields. The constructor copies its arguments as given, except two string lists
 * that it turns into read-only views or empty lists. writeToParcel opens an outer block, writes
 * each non-trivial value under a fixed numeric field id through the CommonUtils helpers, and
 * closes the block at the end. The CREATOR object handles the reverse direction, so its field ids
 * must match the ones written here.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import model.DisplayOptions;
import model.ExtraOptions;
import model.RequestOptions;
import parcel.BaseParcelable;
import util.CommonUtils;

/**
 * Parameters are marked non-null by default for static analysis, but the constructor still turns a
 * null isContent or blockedAdList into an empty list.
 */
@ParametersAreNonnullByDefault
public final class AdRequestParcel extends BaseParcelable
{
    /**
     * Android reads this static CREATOR field to rebuild instances from a parcel, so whatever it
     * reads must agree with the ids and types used in writeToParcel.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final int versionCode;
    public final Bundle requestExtras;
    public final RequestOptions requestOptions;
    public final DisplayOptions displayOptions;
    public final String slotId;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String requestId;
    public final String sessionId;
    public final String requestAgent;
    public final ClientInfo clientInfo;
    public final Bundle extrasRemote;
    public final int maxAdsPerCall;
    /**
     * Raw list written with writeStringList under id 14, so its elements are expected to be
     * strings.
     */
    public final List testDevices;
    /**
     * Despite its name this is also written as a string list (id 30), not as booleans.
     */
    public final List isContent;
    public final Bundle bundleExtras;
    public final boolean isTestMode;
    public final int screenWidth;
    public final int screenHeight;
    public final float density;
    public final String locale;
    public final long timestamp;
    public final String buildId;
    public final List blockedAdList;
    public final String deviceId;
    public final FormatOptions formatOptions;
    public final long elapsedTime;
    public final String mediationTag;
    public final float scale;
    public final boolean forceRefresh;
    public final int orientation;
    public final int flags;
    public final boolean usePath;
    public final String cookieSpec;
    public final String location;
    public final boolean debugEnabled;
    public final int requestCount;
    public final Bundle contentInfo;
    public final String regionCode;
    public final ExtraOptions extraOptions;
    public final boolean previewEnabled;
    public final Bundle serverExtras;
    public final String correlationId;
    public final String appName;
    public final String carrier;
    public final boolean trackingLimited;
    /**
     * Integer list written by hand under id 53. Each element is unboxed to int when written.
     */
    public final List entry;
    public final String contentHash;
    public final List extraEntries;
    public final int priority;
    public final boolean liteMode;
    public final boolean offlineMode;
    public final boolean cached;
    /**
     * Kept as the caller's own ArrayList with no copy or wrapping, unlike isContent and
     * blockedAdList.
     */
    public final ArrayList historyList;
    public final String referrer;
    public final ExtensionOptions extensionOptions;
    public final String ad;
    public final Bundle signalExtras;

    /**
     * The parameter order is not the field order: isContent comes after formatOptions here.
     * Positional callers must follow this signature, not the declaration list above.
     */
    public AdRequestParcel(final int versionCode, final Bundle requestExtras, final RequestOptions requestOptions, final DisplayOptions displayOptions, final String slotId, final ApplicationInfo applicationInfo, final PackageInfo packageInfo, final String requestId, final String sessionId, final String requestAgent, final ClientInfo clientInfo, final Bundle extrasRemote, final int maxAdsPerCall, final List testDevices, final Bundle bundleExtras, final boolean isTestMode, final int screenWidth, final int screenHeight, final float density, final String locale, final long timestamp, final String buildId, final List blockedAdList, final String deviceId, final FormatOptions formatOptions, final List isContent, final long elapsedTime, final String mediationTag, final float scale, final boolean forceRefresh, final int orientation, final int flags, final boolean usePath, final String cookieSpec, final String location, final boolean debugEnabled, final int requestCount, final Bundle contentInfo, final String regionCode, final ExtraOptions extraOptions, final boolean previewEnabled, final Bundle serverExtras, final String correlationId, final String appName, final String carrier, final boolean trackingLimited, final List entry, final String contentHash, final List extraEntries, final int priority, final boolean liteMode, final boolean offlineMode, final boolean cached, final ArrayList historyList, final String referrer, final ExtensionOptions extensionOptions, final String ad, final Bundle signalExtras) {
        this.versionCode = versionCode;
        this.requestExtras = requestExtras;
        this.requestOptions = requestOptions;
        this.displayOptions = displayOptions;
        this.slotId = slotId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.requestAgent = requestAgent;
        this.clientInfo = clientInfo;
        this.extrasRemote = extrasRemote;
        this.maxAdsPerCall = maxAdsPerCall;
        this.testDevices = testDevices;
        // A null argument becomes a shared empty list. Otherwise the field is a read-only view
        // over the caller's list, so later changes the caller makes still show through.
        this.isContent = isContent == null ? Collections.emptyList() : Collections.unmodifiableList(isContent);
        this.bundleExtras = bundleExtras;
        this.isTestMode = isTestMode;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
        this.locale = locale;
        this.timestamp = timestamp;
        this.buildId = buildId;
        // Same handling as isContent. Every other list and Bundle field keeps the reference it was
        // given.
        this.blockedAdList = blockedAdList == null ? Collections.emptyList() : Collections.unmodifiableList(blockedAdList);
        this.deviceId = deviceId;
        this.formatOptions = formatOptions;
        this.elapsedTime = elapsedTime;
        this.mediationTag = mediationTag;
        this.scale = scale;
        this.forceRefresh = forceRefresh;
        this.orientation = orientation;
        this.flags = flags;
        this.usePath = usePath;
        this.cookieSpec = cookieSpec;
        this.location = location;
        this.debugEnabled = debugEnabled;
        this.requestCount = requestCount;
        this.contentInfo = contentInfo;
        this.regionCode = regionCode;
        this.extraOptions = extraOptions;
        this.previewEnabled = previewEnabled;
        this.serverExtras = serverExtras;
        this.correlationId = correlationId;
        this.appName = appName;
        this.carrier = carrier;
        this.trackingLimited = trackingLimited;
        this.entry = entry;
        this.contentHash = contentHash;
        this.extraEntries = extraEntries;
        this.priority = priority;
        this.liteMode = liteMode;
        this.offlineMode = offlineMode;
        this.cached = cached;
        this.historyList = historyList;
        this.referrer = referrer;
        this.extensionOptions = extensionOptions;
        this.ad = ad;
        this.signalExtras = signalExtras;
    }

    /**
     * The flags value n is passed on to every nested parcelable. Ids are written in ascending
     * order, and some numbers are never used (17, 22–24, 32, 38, 62), so a reader sees nothing for
     * them.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // 20293 is the header id of the whole object
        final int dataPosition = CommonUtils.begin(parcel, 20293);
        // The position returned by begin is kept until the final end call, which closes the block
        // that holds every field below.
        CommonUtils.writeInt(parcel, 1, this.versionCode);
        CommonUtils.writeBundle(parcel, 2, this.requestExtras);
        CommonUtils.writeParcelable(parcel, 3, this.requestOptions, n);
        CommonUtils.writeParcelable(parcel, 4, this.displayOptions, n);
        CommonUtils.writeString(parcel, 5, this.slotId);
        CommonUtils.writeParcelable(parcel, 6, this.applicationInfo, n);
        CommonUtils.writeParcelable(parcel, 7, this.packageInfo, n);
        CommonUtils.writeString(parcel, 8, this.requestId);
        CommonUtils.writeString(parcel, 9, this.sessionId);
        CommonUtils.writeString(parcel, 10, this.requestAgent);
        CommonUtils.writeParcelable(parcel, 11, this.clientInfo, n);
        CommonUtils.writeBundle(parcel, 12, this.extrasRemote);
        CommonUtils.writeInt(parcel, 13, this.maxAdsPerCall);
        CommonUtils.writeStringList(parcel, 14, this.testDevices);
        CommonUtils.writeBundle(parcel, 15, this.bundleExtras);
        CommonUtils.writeBoolean(parcel, 16, this.isTestMode);
        // Ids jump from 16 to 18 here, so nothing is written under 17.
        CommonUtils.writeInt(parcel, 18, this.screenWidth);
        CommonUtils.writeInt(parcel, 19, this.screenHeight);
        CommonUtils.writeFloat(parcel, 20, this.density);
        CommonUtils.writeString(parcel, 21, this.locale);
        CommonUtils.writeLong(parcel, 25, this.timestamp);
        CommonUtils.writeString(parcel, 26, this.buildId);
        CommonUtils.writeStringList(parcel, 27, this.blockedAdList);
        CommonUtils.writeString(parcel, 28, this.deviceId);
        CommonUtils.writeParcelable(parcel, 29, this.formatOptions, n);
        // isContent goes out under id 30, after formatOptions. This matches where it sits in the
        // constructor signature, not in the field list.
        CommonUtils.writeStringList(parcel, 30, this.isContent);
        CommonUtils.writeLong(parcel, 31, this.elapsedTime);
        CommonUtils.writeString(parcel, 33, this.mediationTag);
        CommonUtils.writeFloat(parcel, 34, this.scale);
        CommonUtils.writeInt(parcel, 35, this.orientation);
        CommonUtils.writeInt(parcel, 36, this.flags);
        CommonUtils.writeBoolean(parcel, 37, this.usePath);
        CommonUtils.writeString(parcel, 39, this.cookieSpec);
        // forceRefresh is declared before orientation but written later, under id 40. The write
        // order follows the ids, not the declarations.
        CommonUtils.writeBoolean(parcel, 40, this.forceRefresh);
        CommonUtils.writeString(parcel, 41, this.location);
        CommonUtils.writeBoolean(parcel, 42, this.debugEnabled);
        CommonUtils.writeInt(parcel, 43, this.requestCount);
        CommonUtils.writeBundle(parcel, 44, this.contentInfo);
        CommonUtils.writeString(parcel, 45, this.regionCode);
        CommonUtils.writeParcelable(parcel, 46, this.extraOptions, n);
        CommonUtils.writeBoolean(parcel, 47, this.previewEnabled);
        CommonUtils.writeBundle(parcel, 48, this.serverExtras);
        CommonUtils.writeString(parcel, 49, this.correlationId);
        CommonUtils.writeString(parcel, 50, this.appName);
        CommonUtils.writeString(parcel, 51, this.carrier);
        CommonUtils.writeBoolean(parcel, 52, this.trackingLimited);
        // The integer list is written inline as a size followed by its values
        if (this.entry != null) {
            // This block runs only when entry is non-null, so a null list leaves id 53 out of the
            // parcel entirely instead of writing a size of zero. For example, [3, 7] is written as
            // the header, then 2, then 3 and 7.
            final int dataPosition2 = CommonUtils.begin(parcel, 53);
            parcel.writeInt(this.entry.size());
            for (int i = 0; i < this.entry.size(); ++i) {
                // The cast plus auto-unboxing throws a NullPointerException on a null element, and
                // a ClassCastException on an element that is not an Integer.
                parcel.writeInt((Integer)this.entry.get(i));
            }
            // Closes the nested id-53 block with its own saved position. It must run before id 54
            // is written so the next field is not counted inside this list.
            CommonUtils.end(parcel, dataPosition2);
        }
        CommonUtils.writeString(parcel, 54, this.contentHash);
        CommonUtils.writeStringList(parcel, 55, this.extraEntries);
        CommonUtils.writeInt(parcel, 56, this.priority);
        CommonUtils.writeBoolean(parcel, 57, this.liteMode);
        CommonUtils.writeBoolean(parcel, 58, this.offlineMode);
        CommonUtils.writeBoolean(parcel, 59, this.cached);
        CommonUtils.writeStringList(parcel, 60, this.historyList);
        CommonUtils.writeString(parcel, 61, this.referrer);
        CommonUtils.writeParcelable(parcel, 63, this.extensionOptions, n);
        CommonUtils.writeString(parcel, 64, this.ad);
        CommonUtils.writeBundle(parcel, 65, this.signalExtras);
        // Must stay the last write, since it closes the outer block opened with id 20293.
        CommonUtils.end(parcel, dataPosition);
    }
}
