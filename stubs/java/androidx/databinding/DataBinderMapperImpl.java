// Stand-in for the class the data-binding annotation processor generates into the app
// (androidx.databinding.DataBinderMapperImpl); the build runs no annotation processor.
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at start: hands each layout to the app's own mapper
 * (com.live.fox.LoginBinderMapper), which adds the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.live.fox.LoginBinderMapper());
    }
}
