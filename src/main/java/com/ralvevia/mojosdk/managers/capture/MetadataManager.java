/*
 * Empty class in the capture package, declaring no fields or methods.
 */
package com.ralvevia.mojosdk.managers.capture;

public class MetadataManager {
}
