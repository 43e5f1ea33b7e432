package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it joins the app's own binding mapper to the library's, as the
 * data binding compiler generates it for an app module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zaldetra.global.myuconnect.DataBinderMapperImpl());
  }
}
