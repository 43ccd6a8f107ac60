/*
 * Captures the generic type ArrayList of NavigationItem through a TypeToken subclass.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.uc.android.model.navigation.NavigationItem

class NavigationListType : TypeToken<ArrayList<NavigationItem>>()
