/*
 * An empty public class: it declares no fields, constructors or methods.
 */
package com.ralvevia.mojopro;

public class DataBindingInfo {

}
