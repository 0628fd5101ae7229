/*
 * Adapter factory tied to BusinessCardViewModel; toNavigation only upcasts a MenuNavigationImpl to
 * MenuNavigation and returns the same object.
 */
package unnamed

import javax.inject.Inject

class ClassBasedFactory @Inject constructor() : BaseAdapterFactory<MenuFragment, BusinessCardViewModel, MainNavigatorImpl>() {
    override val modelClass: Class<BusinessCardViewModel> = BusinessCardViewModel::class.java

    fun toNavigation(navigation: MenuNavigationImpl): MenuNavigation {
        return navigation
    }
}
