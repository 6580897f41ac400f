/*
 * A merged binding mapper that adds the app package's DataBinderMapperImpl when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.lorderix.b2b.DataBinderMapperImpl());
  }
}
