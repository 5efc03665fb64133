/*
 * Holds one media entry as mutable nullable properties that the adapter reads for display and for
 * opening the media. pictureSize is a byte count as text, and duration is milliseconds as text.
 */
package com.ralvevia.mojopro.forward.folderData

import android.net.Uri

class MediaFacer {
    var picturName: String? = null;
    var picturePath: String? = null;
    var pictureSize: String? = null;
    var realPath: String? = null;
    var createdAt: Long? = null;
    var duration: String? = null;
    var imageUri: String? = null;
    var mediaId: Uri? = null;
    var mediaType: String? = null;

    /**
     * duration is non-null here even though the property is nullable, so items built this way
     * always show a duration label in the adapter.
     */
    constructor(
        picturName: String?,
        picturePath: String?,
        pictureSize: String?,
        realPath: String?,
        createdAt: Long?,
        duration: String,
        imageUri: String?,
        mediaId: Uri?,
        mediaType: String?
    ) {
        this.picturName = picturName
        this.picturePath = picturePath
        this.pictureSize = pictureSize
        this.realPath = realPath
        this.createdAt = createdAt
        this.duration = duration
        this.imageUri = imageUri
        this.mediaId = mediaId
        this.mediaType = mediaType
    }

    /**
     * Leaves every property null and selected false.
     */
    constructor() {

    }


    var selected: Boolean = false


}
