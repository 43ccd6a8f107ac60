/*
 * Lets the user pick a language and then a brand before sign-in, building each choice list from
 * inflated text rows. onCreate observes the view model's languages. Tapping a language shows a
 * loading dialog while the event bus sets that language, then re-titles the screen and observes
 * the brands paired with their CDNs. Tapping a brand saves it and its matched CDN in AuthSession,
 * then opens the login screen for the current orientation.
 */
package com.uc.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ug.eon.android.R;
import com.uc.android.model.cdn.Cdn;
import com.uc.android.model.user.Brand;
import com.uc.android.model.user.Language;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import unnamed.AuthSession;
import unnamed.ConfigViewModel;
import unnamed.StringResources;
import unnamed.UcApplication;

/**
 * Language and brand (service provider) choice before sign-in: the language's texts are loaded,
 * the brand and its CDN are stored, then the sign-in screen opens.
 */
public class LanguageAndSPActivity extends BaseNavigationActivity {

    public ConfigViewModel configViewModel;
    public ViewGroup languageList;
    public ViewGroup brandList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_and_sp);
        languageList = findViewById(R.id.languageList);
        brandList = findViewById(R.id.brandList);
        StringResources.applyText(findViewById(R.id.languageTitle), "settings_language");
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        configViewModel.getLanguages().observe(this, this::showLanguages);
    }

    public final void showLanguages(List<Language> languages) {
        // A null list counts as a failed load: the error dialog is shown and the rows already
        // shown are left as they were.
        if (languages == null) {
            showServerErrorDialog();
            return;
        }
        // Clearing first keeps a list that is delivered again from adding its rows twice.
        languageList.removeAllViews();
        for (Language language : languages) {
            addItem(languageList, language.getName(), v -> selectLanguage(language));
        }
    }

    /** The brands are shown once the language's texts are loaded (or its cached ones). */
    public final void selectLanguage(Language language) {
        showLoadingDialog();
        UcApplication.getInstance().getEventBus().setLanguage(language, () -> {
            dismissLoadingDialog();
            // The title is set again because the chosen language's texts are now in place.
            StringResources.applyText(findViewById(R.id.languageTitle), "settings_language");
            // getFirst holds the brands to list and getSecond the CDNs that findCdn searches when
            // a brand is tapped.
            configViewModel.getLanguagesWithCdn().observe(this, brandsAndCdns ->
                    showBrands(brandsAndCdns.getFirst(), brandsAndCdns.getSecond()));
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public final void showBrands(List<Brand> brands, List<Cdn> cdns) {
        brandList.removeAllViews();
        for (Brand brand : brands) {
            addItem(brandList, brand.getName(), v -> selectBrand(brand, cdns));
        }
    }

    public final void selectBrand(Brand brand, List<Cdn> cdns) {
        AuthSession.saveBrand(brand);
        AuthSession.saveCdn(findCdn(brand, cdns));
        startActivity(new Intent(this, isLandscape() ? LoginActivityNewLandscape.class : LoginActivityNew.class));
    }

    /** The brand's CDN by id or identifier, else the default CDN. */
    public static Cdn findCdn(Brand brand, List<Cdn> cdns) {
        Cdn defaultCdn = null;
        for (Cdn cdn : cdns) {
            // The first CDN that matches by id or by identifier wins, even if a default came
            // earlier. Objects.equals treats two nulls as equal, so a brand with no CDN id matches
            // the first CDN that also has none. Example: with [A default, B with id 7] and a brand
            // whose cdnId is 7, the result is B.
            if (Objects.equals(brand.getCdnId(), cdn.getId()) || Objects.equals(brand.getCdnIdentifier(), cdn.getIdentifier())) {
                return cdn;
            }
            // Only the first default seen is kept as the fallback.
            if (cdn.isDefault() && defaultCdn == null) {
                defaultCdn = cdn;
            }
        }
        // Null when nothing matches and no CDN is marked default, which includes an empty list;
        // saveCdn then receives null.
        return defaultCdn;
    }

    public final void addItem(ViewGroup list, String text, View.OnClickListener listener) {
        // Inflating with the list as parent but without attaching gives the row the list's layout
        // params; addView attaches it afterwards.
        TextView item = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
        item.setText(text);
        item.setOnClickListener(listener);
        list.addView(item);
    }
}
