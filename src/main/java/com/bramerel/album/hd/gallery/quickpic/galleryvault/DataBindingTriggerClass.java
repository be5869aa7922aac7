/*
 * Declares an empty public class with no fields or methods.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault;

public class DataBindingTriggerClass {
}
