package androidx.databinding;

/**
 * DataBindingUtil creates this class; it merges the app's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bramerel.album.hd.gallery.quickpic.galleryvault.DataBinderMapperImpl());
  }
}
