/*
 * Holds one gallery entry, with the file name, path, last-modified time and byte size kept as
 * strings. It also carries an optional header title, an optional video duration and a required
 * viewType.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.models

data class DataClassImageVideo(
    var imageName : String?=null,
    var imagePath : String?=null,
    var imageDate : String?=null,
    var imageSize : String?=null,
    var headerTitle : String?=null,
    var videoDuration : Long?=null,
    var viewType : Int
){

    /**
     * The repository uses this five-argument form for images. An Int in fifth place selects it
     * over the primary constructor, whose fifth parameter is a String, and it leaves headerTitle
     * and videoDuration null.
     */
    constructor(imageName : String?=null,imagePath : String?=null,imageDate : String?=null,
                imageSize : String?=null, viewType : Int):this(imageName,imagePath,imageDate,imageSize,null,null,viewType)
    constructor(imageName : String?=null,imagePath : String?=null,imageDate : String?=null,
                imageSize : String?=null, viewType : Int,headerTitle : String?):this(imageName,imagePath,imageDate,imageSize,headerTitle,null,viewType)
    /**
     * The repository uses this seven-argument form for videos. Here viewType comes before
     * videoDuration and headerTitle, unlike in the primary constructor.
     */
    constructor(imageName : String?=null,imagePath : String?=null,imageDate : String?=null,
                imageSize : String?=null, viewType : Int, videoDuration : Long?=null,headerTitle : String?=null):this(imageName,imagePath,imageDate,imageSize,headerTitle,videoDuration,viewType)

    override fun toString(): String {
        return "DataClassImageVideo(imageName='$imageName', imagePath='$imagePath', imageDate='$imageDate', " +
                "imageSize='$imageSize', headerTitle=$headerTitle, videoDuration=$videoDuration, viewType=$viewType)"
    }
}
