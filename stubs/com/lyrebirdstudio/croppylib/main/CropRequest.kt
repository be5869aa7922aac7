// Stand-in for Croppy's CropRequest: what the crop screen crops to, writes to and answers with.
package com.lyrebirdstudio.croppylib.main

import android.net.Uri
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio

sealed class CropRequest {
    /**
     * Manual is the only kind here, while Croppy also has an Auto request.
     */
    class Manual(
        val sourceUri: Uri,
        val destinationUri: Uri,
        val requestCode: Int,
        val allowedAspectRatios: ArrayList<AspectRatio>,
        val croppyTheme: CroppyTheme
    ) : CropRequest()
}
