/*
 * Tab layout that gives every tab a data-bound custom view and restyles that view as tabs are
 * selected or unselected. setupWithViewPagerAndTabs first lets the pager set-up create the tabs,
 * then bindTabItems inflates one custom view per tab from the item at the same index. The
 * selection listener registered in init finds each tab's binding again through its custom view and
 * reapplies applyTabStyle. Tabs with no bound custom view are left unstyled.
 */
package com.uc.android.customcontrolls

import com.google.android.material.tabs.TabLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.uc.android.model.TabItem
import com.ug.eon.android.R
import unnamed.CustomTabBinding
import androidx.databinding.DataBindingUtil
import unnamed.ThemeHelper

class UcTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TabLayout(context, attrs, defStyle) {

    init {
        // The indicator uses the same theme colour as the background of a selected tab.
        setSelectedTabIndicatorColor(ThemeHelper.getColor(R.string.backgroundPrimary))
        addTabSelectionListener()
    }

    fun bindTabItems(tabItemList: List<TabItem>) {
        // Items are matched to tabs by position, so a list shorter than the tab count throws
        // IndexOutOfBoundsException and extra items are ignored.
        for (i in 0 until getTabCount()) {
            val tab = getTabAt(i)
            if (tab != null) {
                // The tab's current selection sets the starting style, so the tab that is already
                // selected looks selected before any listener event fires.
                tab.setCustomView(createTabView(tab.isSelected(), tabItemList[i]))
                tab.setContentDescription(tabItemList[i].contentDescription)
            }
        }
    }

    private fun createTabView(isSelected: Boolean, tabItem: TabItem): View {
        // The view is inflated without a parent and not attached; the tab attaches the returned
        // root itself.
        val customTabView = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.custom_tab, null, false) as CustomTabBinding
        customTabView.setTabText(tabItem.tabText)

        applyTabStyle(customTabView, isSelected)
        return customTabView.root
    }

    private fun updateTabAppearance(tabIndex: Int, selected: Boolean) {
        val tab = getTabAt(tabIndex)
        if (tab != null) {
            val tabView = tab.getCustomView()
            if (tabView != null) {
                // getBinding gives null for a view not inflated through data binding; such a tab
                // keeps its look.
                val binding = DataBindingUtil.getBinding(tabView) as CustomTabBinding?
                if (binding != null) {
                    applyTabStyle(binding, selected)
                }
            }
        }
    }

    private fun addTabSelectionListener() {
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabAppearance(tab.getPosition(), true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabAppearance(tab.getPosition(), false)
            }

            // Reselection applies the selected style again.
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabAppearance(tab.getPosition(), true)
            }
        })
    }

    private fun applyTabStyle(binding: CustomTabBinding, selected: Boolean) {
        if (selected) {
            binding.setTextStyle(getContext().getString(R.string.actionLW0))
            binding.setTextColor(getContext().getString(R.string.textActive))
        } else {
            binding.setTextStyle(getContext().getString(R.string.actionLW2))
            binding.setTextColor(getContext().getString(R.string.textRegular))
        }

        // Selected tabs get backgroundPrimary and unselected ones textFaded.
        val backgroundColor = if (selected) ThemeHelper.getColor(R.string.backgroundPrimary) else ThemeHelper.getColor(R.string.textFaded)
        binding.setBackgroundColor(backgroundColor)
    }

    fun setupWithViewPagerAndTabs(pager: ViewPager?, setupOnChangeListener: Boolean, tabItemList: List<TabItem>) {
        // bindTabItems only touches tabs that already exist, so the pager set-up must run first to
        // create them.
        super.setupWithViewPager(pager, setupOnChangeListener)
        bindTabItems(tabItemList)
    }
}
