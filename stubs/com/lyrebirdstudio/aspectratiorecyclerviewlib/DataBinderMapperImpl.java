// Stand-in for the data binding mapper of Croppy's aspect-ratio list library, which the app's
// DataBinderMapperImpl lists among its dependencies. Like Croppy's, it maps nothing.
package com.lyrebirdstudio.aspectratiorecyclerviewlib;

public class DataBinderMapperImpl extends com.lyrebirdstudio.croppylib.DataBinderMapperImpl {
}
