/*
 * Dagger-style factory that builds a ContactExtendedRemoteDataConverter around a GsonJsonCodec.
 * get takes the codec from its provider and delegates to provide, which constructs a new converter
 * on every call. create wraps a codec provider into this factory.
 */
package unnamed;

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter;

public final class ContactConverterFactory implements TypedProvider<ContactExtendedRemoteDataConverter> {
  public final Provider2<GsonJsonCodec> dependency;

  public ContactConverterFactory(Provider2<GsonJsonCodec> dependency) {
    this.dependency = dependency;
  }

  @Override
  public ContactExtendedRemoteDataConverter get() {
    return provide(dependency.get());
  }

  public static ContactConverterFactory create( Provider2<GsonJsonCodec> dependency) {
    return new ContactConverterFactory(dependency);
  }

  public static ContactExtendedRemoteDataConverter provide( GsonJsonCodec jsonCodec) {
    return new ContactExtendedRemoteDataConverter(jsonCodec);
  }
}
