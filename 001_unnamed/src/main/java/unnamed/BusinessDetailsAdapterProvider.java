/*
 * Has a BusinessDetailsAdapterFactory build a DelegatingDiffAdapter from twelve item delegates,
 * forwarded in the order received, and returns the result after passing it through
 * Preconditions3.checkNotNull. The class holds no state, and provide creates nothing itself.
 */
package unnamed;

public final class BusinessDetailsAdapterProvider {
    public static DelegatingDiffAdapter provide(BusinessDetailsAdapterFactory instance, DividerAdapterItem logoDivider, SectionDividerDelegate2 sectionDivider, LogoAdapterItem logoTitle, BusinessDetailsLogoItem imageWithLetters, BusinessNameItem businessNameInput, BusinessDescriptionItemDelegate businessDescriptionInput, PhoneFieldDelegate phoneFieldDelegate, SocialLinkItem nameInput, EmailFieldDelegate emailFieldDelegate, AddressItem addressItemDelegate, LocationItem locationItemDelegate, BusinessDetailsItemDelegate deleteAddressDelegate) {
        return Preconditions3.checkNotNull(instance.create(logoDivider, sectionDivider, logoTitle, imageWithLetters, businessNameInput, businessDescriptionInput, phoneFieldDelegate, nameInput, emailFieldDelegate, addressItemDelegate, locationItemDelegate, deleteAddressDelegate));
    }
}
