// Stand-in for Croppy's FileCreator: makes an empty JPEG file in the app's cache for a crop result.
package com.lyrebirdstudio.croppylib.util.file

import android.content.Context
import java.io.File

object FileCreator {
    fun createFile(request: FileOperationRequest, context: Context): File {
        val file = File(File(context.cacheDir, "croppy"), "${request.fileName}.jpg")
        file.parentFile!!.mkdirs()
        file.createNewFile()
        return file
    }
}
