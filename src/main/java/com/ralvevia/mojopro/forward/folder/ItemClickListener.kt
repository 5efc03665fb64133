/*
 * Receives taps from the folder grid, for either the catch-all entry or one folder's path and
 * name.
 */
package com.ralvevia.mojopro.forward.folder

interface ItemClickListener {
    fun onAllAlbumsClicked()
    fun onPicClicked(pictureFolderPath: String?, folderName: String?)
}
