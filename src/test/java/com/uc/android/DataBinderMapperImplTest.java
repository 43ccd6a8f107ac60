/*
 * Checks that data binding gives each layout the generated class its file name implies. The test
 * inflates every layout id in DataBinderMapperImpl.layoutIdMap under three configurations. It
 * compares each binding's class name with the one implName derives from the root's tag, then
 * counts the distinct names.
 */
package com.uc.android;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    /** Every layout the mapper names, in each variant (phone, land, sw600dp), inflates into its own Impl class. */
    @Test
    public void everyLayoutInflatesIntoItsBindingImpl() {
        Set<String> impls = new TreeSet<>();
        List<String> wrong = new ArrayList<>();
        // Each qualifier set picks other layout folders, so one id can inflate a land or sw600dp
        // variant with its own class.
        for (String qualifiers : new String[] {"port", "land", "sw600dp-port"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            // A fresh activity after each setQualifiers gives an inflater whose resources follow
            // those qualifiers.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i < DataBinderMapperImpl.layoutIdMap.size(); i++) {
                int layoutId = DataBinderMapperImpl.layoutIdMap.keyAt(i);
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), false);
                    String tag = (String) binding.getRoot().getTag();
                    String name = binding.getClass().getSimpleName();
                    impls.add(name);
                    if (!name.equals(implName(tag))) {
                        wrong.add(tag + " -> " + name);
                    }
                } catch (RuntimeException e) {
                    wrong.add(activity.getResources().getResourceEntryName(layoutId) + " (" + qualifiers + "): " + e);
                }
            }
        }
        assertEquals("", String.join("\n", wrong));
        // Counts distinct class names across all configurations, so a variant that loses or gains
        // its own class changes this total.
        assertEquals(192, impls.size());
    }

    /** "layout-land/benefit_item_0" -> BenefitItemBindingLandImpl (eon_toolbar's binding is BrandedToolbarBinding). */
    private static String implName(String tag) {
        // Trace for layout/search_fragment_0: dir is layout, dropping the two-character suffix
        // gives search_fragment, and the joined search_fragment_binding__impl splits on runs of
        // underscores into SearchFragmentBindingImpl.
        String dir = tag.substring(0, tag.indexOf('/'));
        String layout = tag.substring(dir.length() + 1, tag.length() - 2).replace("eon_toolbar", "branded_toolbar");
        StringBuilder name = new StringBuilder();
        for (String part : (layout + "_binding_" + dir.replace("layout", "").replace("-", "") + "_impl").split("_+")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }
}
