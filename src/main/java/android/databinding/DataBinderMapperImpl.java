/*
 * Adds the recharge module's binding mapper to the merged mapper, so that module's binding layouts
 * resolve through this one class.
 */
package android.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads: the mappers of the app's modules that have
 * binding layouts (each brings the mappers it depends on).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.fentaren.tips.recharge.DataBinderMapperImpl());
    }
}
