// Stand-in for Croppy's CroppyTheme: the accent colour resource of the crop screen.
package com.lyrebirdstudio.croppylib.main

import androidx.annotation.ColorRes

class CroppyTheme(@ColorRes val accentColor: Int)
