/*
 * Supplies SystemContactsAccountConverter instances built around a GsonJsonCodec. The codec is
 * pulled from the wrapped provider on each get call. No converter is kept, so every call returns a
 * new one.
 */
package unnamed;

import ai.sync.calls.phonebook.SystemContactsAccountConverter;

public final class SystemContactsAccountConverterProvider implements TypedProvider<SystemContactsAccountConverter> {
    public final Provider2<GsonJsonCodec> jsonCodecProvider;

    public static SystemContactsAccountConverterProvider create(Provider2<GsonJsonCodec> provider2) {
        return new SystemContactsAccountConverterProvider(provider2);
    }

    public static SystemContactsAccountConverter provide(GsonJsonCodec gsonJsonCodec) {
        return new SystemContactsAccountConverter(gsonJsonCodec);
    }

    public SystemContactsAccountConverterProvider(Provider2<GsonJsonCodec> provider2) {
        this.jsonCodecProvider = provider2;
    }

    @Override
    public SystemContactsAccountConverter get() {
        // Whether the codec is shared between converters depends on the provider passed in.
        return provide(this.jsonCodecProvider.get());
    }
}
