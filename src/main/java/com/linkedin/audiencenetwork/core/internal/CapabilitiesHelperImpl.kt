/*
 * Answers whether the host app holds a given permission, returning true, false, or null when the
 * answer cannot be determined on the running SDK. The input string is first screened and then
 * routed by its exact value. The nearby-devices group and two SDK-gated permissions take a version
 * check before being tested, and anything else goes straight to checkSelfPermission. A gated check
 * made below its minimum SDK is reported as a non-fatal error.
 */
package com.linkedin.audiencenetwork.core.internal

import android.content.Context
import android.content.pm.PackageManager
import com.linkedin.audiencenetwork.core.CapabilitiesHelper
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import javax.inject.Inject

internal class CapabilitiesHelperImpl @Inject constructor(
    private val appContext: Context,
    private val exceptionHandler: LiUncaughtExceptionHandler
) : CapabilitiesHelper {

    private fun isGrantedRegular(permission: String) =
        appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Returns null, after reporting, when the device is below minSdkIntForPermission. The callers
     * in this class check the SDK first, so the report path is reached only if one of those guards
     * is changed.
     */
    private fun isGrantedSpecial(
        permission: String,
        minSdkIntForPermission: Int
    ): Boolean? {
        return if (android.os.Build.VERSION.SDK_INT >= minSdkIntForPermission) {
            appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } else {
            exceptionHandler.reportNonFatalAndThrowInDebug(
                "CapabilitiesHelperImpl"
            ) { "'$permission.isGrantedSpecial()' method should not be called on SDKs lower than $minSdkIntForPermission" }
            null
        }
    }

    private fun isNearbyDevicesPermission(permission: String) =
        permission == "android.permission-group.NEARBY_DEVICES"
    private fun isActivityRecognitionPermission(permission: String) =
        permission == "android.permission.ACTIVITY_RECOGNITION"
    private fun isAccessBackgroundLocationPermission(permission: String) =
        permission == "android.permission.ACCESS_BACKGROUND_LOCATION"

    /**
     * For permissions containing 'permission', calculate their grant status and return true/false
     * based on it, or null where it cannot be determined on this SDK.
     * For non-permissions, return false
     */
    override fun isPermissionGranted(permission: String) =
        if (permission.isEmpty() || !permission.contains("permission")) {
            // A string without 'permission' in it, such as 'CAMERA', is treated as not a
            // permission and answered false rather than checked.
            false
        } else if (isNearbyDevicesPermission(permission)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                isGrantedSpecial(
                    permission,
                    android.os.Build.VERSION_CODES.S
                )
            } else {
                // Before Android S the nearby-devices group is answered with the fine-location
                // grant instead of the group itself.
                isGrantedRegular(android.Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else if (isAccessBackgroundLocationPermission(permission) || isActivityRecognitionPermission(permission)) {
            // Background location and activity recognition are only checked from SDK 29, and on
            // lower levels the result is null, meaning unknown.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                isGrantedSpecial(permission, 29)
            } else {
                null
            }
        } else {
            // For example, 'android.permission.CAMERA' matches none of the special names and falls
            // through to a direct grant check.
            isGrantedRegular(permission)
        }
}
