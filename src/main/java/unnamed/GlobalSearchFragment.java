/*
 * Hosts a search screen with a text field and a tabbed pager of result fragments, each given the
 * same query. onCreateView wires everything in a fixed order: tab items are built before the
 * pager, because the page titles and the tab layout read them, and selectTab runs once the pager
 * is attached. Each text change cancels the pending Timer, and 600 ms after the last change the
 * query is posted to the UI thread and passed to every result fragment unless the profile is in
 * passive mode. The host context must implement SearchHost, which the back icon calls to close the
 * search.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcEditText;
import com.uc.android.customcontrolls.UcTabLayout;
import com.uc.android.model.TabItem;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GlobalSearchFragment extends Fragment {

    /**
     * A new Timer is created on each afterTextChanged and the previous one is cancelled in
     * onTextChanged, so only the last keystroke's search fires.
     */
    public Timer searchTimer;
    public UcEditText searchEditText;     // text field where user types the query
    public String searchText = "";           // the query string
    public UCFontIconTextView clearIcon;    // clears the search text
    public SearchPagerAdapter pagerAdapter;        // view pager adapter for switching between search results
    public UcTabLayout tabLayout;
    /**
     * Appended to by initTabs; getPageTitle reads it by pager position, so it must hold an entry
     * for every page.
     */
    public final List<TabItem> tabItems = new ArrayList<>();
    public UCFontIconTextView backIcon;
    /**
     * Read from the arguments in onCreate; when true, selectTab opens position 2 instead of 0.
     */
    public boolean showVod = false;
    /**
     * When false, setupPager adds only two fragments, while initTabs still builds three tab items.
     */
    public boolean vodEnabled;
    /**
     * Set in onAttach and cleared in onDetach, so onBackClick can only reach the host while the
     * fragment is attached.
     */
    public SearchHost searchHost;

    public interface SearchHost {
        void onSearchClose();
    }

    /**
     * The flag goes into the arguments bundle, which the system keeps when it recreates the
     * fragment; onCreate reads it back under the same key.
     */
    public static GlobalSearchFragment newInstance(boolean showVod) {
        Bundle args = new Bundle();
        args.putBoolean("com.uc.android.GlobalSearch.showVod", showVod);
        GlobalSearchFragment f = new GlobalSearchFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement SearchHost.
        this.searchHost = (SearchHost) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        vodEnabled = GlobalOptions.isGlobalVodOption();
        // A missing arguments bundle leaves showVod false.
        showVod = args != null && args.getBoolean("com.uc.android.GlobalSearch.showVod");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FragmentGlobalSearchBinding binding = (FragmentGlobalSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_global_search, container, false);
        binding.setViewModel(ThemeHelper.INSTANCE);
        View root = binding.getRoot();
        backIcon = root.findViewById(R.id.back_icon);
        clearIcon = root.findViewById(R.id.edit_search_clear_icon);
        searchEditText = root.findViewById(R.id.search_edit_text);
        tabLayout = root.findViewById(R.id.global_search_tabs);

        // keyboard will be displayed automatically
        searchEditText.requestFocus();
        // The field always gets focus, but the keyboard is only forced open while getActivity() returns a
        // host.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
        ViewPager pager = root.findViewById(R.id.view_pager_global_search);
        // initTabs must come before setupPager, because the tab layout setup and the page titles
        // read tabItems.
        initTabs();
        setupPager(pager);
        // Runs after the pager is attached so the tabs exist; the null check in selectTab covers a
        // position that has no tab.
        selectTab();
        setupSearchWatcher();
        setupListeners();

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.searchHost = null;
    }

    public final void setupSearchWatcher() {

        TextWatcher watcher = new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable editable) {
                // the search runs after a delay, so it is not executed on every keypress
                searchTimer = new Timer();
                // The task runs on the Timer's own thread, so the work that touches views and
                // fragments is posted back to the UI thread.
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // If the fragment has been detached when the delay ends, the search is
                        // dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {//make this code run on UI THREAD
                                @Override
                                public void run() {
                                    searchText = String.valueOf(editable);
                                    // Blank text still updates searchText but dispatches nothing;
                                    // e.g. "  " is stored, yet no fragment searches.
                                    if (!searchText.trim().isEmpty()) {
                                        dispatchSearch(searchText, "TIME");
                                    }

                                    Logger4.debug("TIME", "sort " + searchText);
                                }
                            });
                        }
                    }
                }, 600);

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // cancels the pending search and shows the clear icon only while there is text
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // searchTimer stays null until the first afterTextChanged call.
                if (searchTimer != null)
                    searchTimer.cancel();

                int newVisibility = (s.length() != 0) ? View.VISIBLE : View.GONE;
                if (newVisibility != clearIcon.getVisibility()) {
                    clearIcon.setVisibility(newVisibility);
                }
            }
        };
        searchEditText.addTextChangedListener(watcher);
    }

    /**
     * Setting empty text also triggers the watcher, which cancels any pending search and hides the
     * clear icon; its new timer then finds blank text and dispatches nothing.
     */
    public void clearSearch() {
        searchEditText.setText("");
        searchText = "";
    }

    /**
     * Sends one analytics event for each of the page positions 0, 1 and 2; any other position
     * sends nothing.
     */
    public final ViewPager.SimpleOnPageChangeListener createPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        Analytics.INSTANCE.trackEvent(TrackingEvent.GLOBAL_SEARCH_TV);
                        break;
                    case 1:
                        Analytics.INSTANCE.trackEvent(TrackingEvent.GLOBAL_SEARCH_CUTV);
                        break;
                    case 2:
                        Analytics.INSTANCE.trackEvent(TrackingEvent.GLOBAL_SEARCH_ON_DEMAND);
                        break;
                }
            }
        };
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the Done action hides the keyboard, and only when the host is a
        // BaseNavigationActivity; returning false leaves the editor's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof BaseNavigationActivity) {
                ((BaseNavigationActivity) hostActivity).hideKeyboard(v);
            }
        }
        return false;
    }

    /**
     * searchText changes only when the delayed search runs or clearSearch is called, not on each
     * keystroke, so this can lag behind the field.
     */
    public boolean hasSearchText() {
        return !TextUtils.isEmpty(searchText);
    }

    private void onBackClick(View v) {
        Analytics.INSTANCE.trackEvent(TrackingEvent.GLOBAL_SEARCH_CLOSE);
        searchHost.onSearchClose();
    }

    /**
     * Unlike clearSearch, this leaves searchText for the delayed watcher run to reset, and it
     * hides the clear icon directly.
     */
    private void onClearClick(View v) {
        searchEditText.setText("");
        searchEditText.requestFocus();
        clearIcon.setVisibility(View.GONE);
    }

    /**
     * Passive mode suppresses the search on every tab; pagerAdapter must already exist, so this
     * needs setupPager to have run.
     */
    public final void dispatchSearch(String text, String sortType) {

        if (!ProfileStorage.isPassiveMode()) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                pagerAdapter.fragments.get(i).search(text, sortType);
            }
        }
    }

    public class SearchPagerAdapter extends FragmentPagerAdapter {

        /**
         * Entries are replaced in instantiateItem with the fragments the FragmentManager actually
         * shows, so after a restore dispatchSearch reaches the live instances and not the freshly
         * built ones.
         */
        public ArrayList<CallbackHub> fragments;

        public SearchPagerAdapter(FragmentManager fm, ArrayList<CallbackHub> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null.
            if (position >= 0 && position < fragments.size())
                return fragments.get(position);
            return null;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (CallbackHub) item);
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabItems in the order initTabs added them, so page and title
            // positions must line up.
            TabItem tabItem = tabItems.get(position);
            return tabItem.getTabText();
        }
    }

    public final void selectTab() {
        int tabPosition = 0;
        // Position 2 is the third entry in initTabs' order, the on-demand tab.
        if (showVod)
            tabPosition = 2;
        TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
        if (tab != null)
            tab.select();
    }

    public final void setupListeners() {

        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        backIcon.setOnClickListener(view -> onBackClick(view));
        clearIcon.setOnClickListener(v -> onClearClick(v));
    }

    /**
     * Appends without clearing, so each call adds three more entries to tabItems.
     */
    public final void initTabs() {
        String tabTv = StringResources.getString("general_search_tv");
        String tabCutv = StringResources.getString("general_search_cutv");
        String tabVod = StringResources.getString("general_search_ondemand");
        tabItems.add(new TabItem(tabTv, "tabTv"));
        tabItems.add(new TabItem(tabCutv, "tabCutv"));
        tabItems.add(new TabItem(tabVod, "tabVod"));
    }

    public final void setupPager(ViewPager pager) {
        // one search fragment per tab
        ArrayList<CallbackHub> fragments = new ArrayList<>();
        fragments.add(TvSearchFragment.newInstance());
        fragments.add(TvChannelSearchFragment.newInstance());
        if (vodEnabled)
            fragments.add(VodSearchFragment.newInstance());
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), fragments);
        // A limit of 3 keeps every page alive once it is created, so all fragments in the list
        // stay able to take dispatchSearch calls.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPagerAndTabs(pager, true, tabItems);
        pager.addOnPageChangeListener(createPageChangeListener());

    }
}
