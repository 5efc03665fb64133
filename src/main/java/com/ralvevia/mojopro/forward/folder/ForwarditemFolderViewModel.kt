/*
 * Declares an empty ForwarditemFolderViewModel class with no members or behaviour.
 */
package com.ralvevia.mojopro.forward.folder

class ForwarditemFolderViewModel
