// Stand-in for Croppy's entry point: opens the crop screen (CropActivity) for the given bitmap.
// The result comes back to the activity's onActivityResult under the request's requestCode.
package com.lyrebirdstudio.croppylib

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.lyrebirdstudio.croppylib.main.CropRequest

object Croppy {
    /** The bitmap being cropped; CropActivity reads it and drops it when it finishes. */
    internal var bitmap: Bitmap? = null

    fun start(activity: Activity, cropRequest: CropRequest, bitmap: Bitmap) {
        // Crops this bitmap and never reads request.sourceUri, from which Croppy itself loads the
        // picture.
        this.bitmap = bitmap
        val request = cropRequest as CropRequest.Manual
        val intent = Intent(activity, CropActivity::class.java)
            .putExtra(CropActivity.EXTRA_DESTINATION, request.destinationUri)
            .putExtra(CropActivity.EXTRA_RATIOS, request.allowedAspectRatios.map { it.name }.toTypedArray())
            .putExtra(CropActivity.EXTRA_ACCENT, request.croppyTheme.accentColor)
        activity.startActivityForResult(intent, request.requestCode)
    }
}
