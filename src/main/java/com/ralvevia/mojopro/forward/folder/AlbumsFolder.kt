/*
 * Holds one album's path, display name, a picture count raised by one per addpics call, and the
 * first picture used as its thumbnail.
 */
package com.ralvevia.mojopro.forward.folder

class AlbumsFolder() {
    var path: String? = null
    var folderName: String? = null
    var numberOfPics = 0
    var firstPic: String? = null
    var allFoldersText: String? = null

    constructor(path: String?, folderName: String?) : this() {
        this.path = path
        this.folderName = folderName
    }

    fun addpics() {
        numberOfPics++
    }
}
