/*
 * Rebuilds an InfoParcel from a parcel written as one block of tagged fields. readHeader gives the
 * end offset of the block. The loop reads each field header, dispatches on its id, and skips any
 * id it does not know. checkEnd then verifies the position before the constructor runs. Fields
 * that never appear stay null or false.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class InfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readHeader(parcel);
        SignalInfo signalInfo = null;
        boolean enabled = false;
        boolean active = false;
        Bundle bundle = null;
        ClientInfo clientInfo = null;
        ApplicationInfo applicationInfo = null;
        String packageName = null;
        ArrayList<String> permissions = null;
        PackageInfo packageInfo = null;
        String versionName = null;
        String requestId = null;
        String sessionId = null;
        // Reads fields until the position reaches the end offset from the header. The fields may
        // arrive in any order.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The cast keeps only the low 16 bits of the header as the field id. The full header
            // is still passed to each reader.
            switch ((char) header) {
                case 1: {
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                }
                case 2: {
                    clientInfo = ParcelReader.readParcelable(parcel, header, ClientInfo.CREATOR);
                    break;
                }
                case 3: {
                    applicationInfo = ParcelReader.readParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                }
                case 4: {
                    packageName = ParcelReader.readString(parcel, header);
                    break;
                }
                case 5: {
                    permissions = ParcelReader.readStringList(parcel, header);
                    break;
                }
                case 6: {
                    packageInfo = ParcelReader.readParcelable(parcel, header, PackageInfo.CREATOR);
                    break;
                }
                case 7: {
                    versionName = ParcelReader.readString(parcel, header);
                    break;
                }
                // Id 8 has no case, so it falls through to the default branch and is skipped.
                case 9: {
                    requestId = ParcelReader.readString(parcel, header);
                    break;
                }
                case 10: {
                    signalInfo = ParcelReader.readParcelable(parcel, header, SignalInfo.CREATOR);
                    break;
                }
                case 11: {
                    sessionId = ParcelReader.readString(parcel, header);
                    break;
                }
                case 12: {
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 13: {
                    active = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped rather than treated as errors, so a parcel carrying
                    // extra fields still reads.
                    ParcelReader.skipField(parcel, header);
                    break;
                }
            }
        }
        // Checks that reading stopped exactly at the block's end offset.
        ParcelReader.checkEnd(parcel, end);
        // Arguments follow ascending field id order, from 1 through 13 with 8 left out.
        return new InfoParcel(bundle, clientInfo, applicationInfo, packageName, permissions, packageInfo, versionName, requestId, signalInfo, sessionId, enabled, active);
    }

    @Override
    public final Object[] newArray(final int n) {
        // Returns an empty typed array of length n, as Parcelable.Creator requires.
        return new InfoParcel[n];
    }
}
