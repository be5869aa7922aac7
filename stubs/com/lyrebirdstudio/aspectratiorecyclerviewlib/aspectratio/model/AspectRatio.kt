// Stand-in for Croppy's AspectRatio: the crop ratios the image editor offers, as width:height
// with a short label for the crop screen's buttons.
package com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model

enum class AspectRatio(val widthRatio: Float, val heightRatio: Float, val label: String) {
    ASPECT_INS_STORY(9f, 16f, "Story"),
    ASPECT_4_3(4f, 3f, "4:3"),
    ASPECT_FACE_POST(1.91f, 1f, "Post"),
    ASPECT_FACE_COVER(2.7f, 1f, "Cover"),
    ASPECT_1_2(1f, 2f, "1:2"),
    ASPECT_YOU_COVER(16f, 9f, "YouTube"),
    ASPECT_TWIT_POST(2f, 1f, "Tweet"),
    ASPECT_TWIT_HEADER(3f, 1f, "Header"),
    ASPECT_A_4(210f, 297f, "A4"),
    ASPECT_A_5(148f, 210f, "A5")
}
