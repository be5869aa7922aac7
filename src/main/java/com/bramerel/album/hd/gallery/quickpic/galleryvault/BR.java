/*
 * Integer ids for binding variables, which InnerBrLookup maps back to the same names.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault;

public class BR {
  public static final int _all = 0;

  public static final int viewState = 1;
}
