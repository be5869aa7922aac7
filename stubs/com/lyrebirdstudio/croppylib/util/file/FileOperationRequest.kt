// Stand-in for Croppy's FileOperationRequest: the name of a file that FileCreator makes.
package com.lyrebirdstudio.croppylib.util.file

class FileOperationRequest(val fileName: String) {
    companion object {
        fun createRandom() = FileOperationRequest("croppy_${System.currentTimeMillis()}")
    }
}
