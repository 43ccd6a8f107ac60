/*
 * Builds a bottom menu bar. Construction inflates the layout, adds one icon item per visible
 * navigation item after the container's first child, and chains the items horizontally between the
 * parent's edges. Each item is tagged "type#pageId", which is the key that selectedNavigationItem
 * reads and matches; selectItemWithPageId builds that key before assigning it. Item clicks go to
 * onNavigationItemClickListener, and the click handler itself does not change selection.
 */
package com.uc.android.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uc.android.customcontrolls.UCIconMenu
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.navigation.NavigationType
import com.ug.eon.android.R
import java.util.Locale
import unnamed.BottomMenuNavigationBinding
import unnamed.NavigationChecker
import unnamed.ThemeHelper

@SuppressLint("InflateParams")
class BottomMenuNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var itemMargin: Int = 0
    lateinit var menuContainer: ConstraintLayout
    var onNavigationItemClickListener: NavigationItemClickListener? = null
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: BottomMenuNavigationBinding = BottomMenuNavigationBinding.inflate(inflater, this, true)
        binding.setThemeHelper(ThemeHelper)
        menuContainer = binding.clMenuContainer
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.BottomMenuNavigation)
        // Null when the attribute is absent, in which case it is passed on as an empty string.
        val typeSelected = a.getString(0)
        a.recycle()
        // Create menu items.
        for (navigationItem in NavigationChecker.visibleItems) {
            // Items are appended at the end, so they keep visibleItems order; child 0 is not a
            // menu item, which is why every loop below starts at index 1.
            menuContainer.addView(createMenuItem(navigationItem, typeSelected ?: ""), menuContainer.childCount)
        }

        // Set constraints for menu items horizontal alignment.
        if (menuContainer.childCount > 1) {
            val firstChild = menuContainer.getChildAt(1)
            setFirstItemConstraints(firstChild)
            val lastChild = menuContainer.getChildAt(menuContainer.childCount - 1)
            setLastItemConstraints(lastChild)
            setMiddleItemConstraints(menuContainer)
        }
        // A clickable view consumes touches, so taps on empty parts of the bar do not reach views
        // behind it.
        isClickable = true
        isFocusable = true
        elevation = resources.getDimension(R.dimen.bottom_menu_elevation)
    }

    // Tag of the selected menu item ("type#pageId"), or "" if none is selected.
    var selectedNavigationItem: String
        get() {
            for (i in 1 until menuContainer.childCount) {
                val menuItem = menuContainer.getChildAt(i) as UCIconMenu
                if (menuItem.isSelected) {
                    return if (menuItem.getTag() is String) menuItem.getTag() as String else ""
                }
            }
            return ""
        }
        set(menuItemType) {
            for (i in 1 until menuContainer.childCount) {
                val menuItem = menuContainer.getChildAt(i) as UCIconMenu
                // "VOD#12" gives type "VOD" and page 12; "VOD" has no "#", so substringAfter
                // returns it whole, toLongOrNull yields null, and it matches "VOD#0". Every item
                // is written, so all non-matching items are deselected.
                val type = menuItemType.substringBefore("#")
                val pageId = menuItemType.substringAfter("#").toLongOrNull() ?: 0L
                menuItem.setMenuSelected(menuItem.getTag() == "$type#$pageId")
            }
        }

    fun selectItemWithPageId(menuItemType: String, navigationItemPageId: Long) {
        // ("VOD", 7) becomes "VOD#7"; a page id of 0, or a key that already holds "#", is passed
        // unchanged.
        selectedNavigationItem = if (navigationItemPageId == 0L || menuItemType.contains("#")) {
            menuItemType
        } else {
            "$menuItemType#$navigationItemPageId"
        }
    }

    // Attaches the first item to the parent.
    private fun setFirstItemConstraints(view: View) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.horizontalChainStyle = itemMargin
        view.layoutParams = layoutParams
    }

    // Attaches the last item to the parent.
    private fun setLastItemConstraints(view: View) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.horizontalChainStyle = itemMargin
        view.layoutParams = layoutParams
    }

    // Links each pair of neighbouring items to each other.
    private fun setMiddleItemConstraints(menuContainer: ConstraintLayout) {
        // For items at indices 1 to n this runs n-1 times, linking each neighbour pair in both
        // directions; together with the parent anchors this makes one horizontal chain.
        for (i in 1 until menuContainer.childCount - 1) {
            val firstView = menuContainer.getChildAt(i)
            val secondView = menuContainer.getChildAt(i + 1)
            var layoutParams: ConstraintLayout.LayoutParams = firstView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToStart = secondView.id
            layoutParams.horizontalChainStyle = itemMargin
            firstView.layoutParams = layoutParams
            layoutParams = secondView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToEnd = firstView.id
            layoutParams.horizontalChainStyle = itemMargin
            secondView.layoutParams = layoutParams
        }
    }

    fun createMenuItem(navigationItem: NavigationItem, typeSelected: String): UCIconMenu {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // There is no parent here, so addView later supplies ConstraintLayout's default params,
        // which the constraint setters cast to.
        val menuItem = inflater.inflate(R.layout.item_bottom_menu, null) as UCIconMenu
        // Constraints reference sibling ids, so each item needs its own.
        menuItem.id = View.generateViewId()
        menuItem.setTag(navigationItem.getType() + "#" + navigationItem.getNavigationItemPageId())
        menuItem.getChildAt(0).contentDescription = "menu_item_" + navigationItem.getType().lowercase(Locale.ROOT)
        menuItem.setMenuActiveIcon(navigationItem.getIconIdentifierActive())
        menuItem.setMenuDefaultIcon(navigationItem.getIconIdentifierDefault())
        menuItem.setMenuText(navigationItem.getNavigationItemTitle())
        // Compares type only, ignoring case and page id, so every item of that type starts
        // selected.
        if (navigationItem.getType().equals(typeSelected, ignoreCase = true)) {
            menuItem.setMenuSelected(true)
        }
        menuItem.setOnClickListener {
            // Unmapped types are reported as SETTINGS; with no listener set, the click is ignored.
            onNavigationItemClickListener?.onItemClick(
                NavigationType.createNavigationType(navigationItem.getType()) ?: NavigationType.SETTINGS,
                navigationItem.getNavigationItemPageId()
            )
        }
        return menuItem
    }

    interface NavigationItemClickListener {
        fun onItemClick(navigationType: NavigationType?, navigationItemPageId: Long)
    }
}
