/*
 * Looks up every view of the details screen once, in the constructor, and keeps the views as final
 * fields. Each included layout is wrapped in a nested binding that searches only inside its own
 * include root, so ids repeated in different includes don't clash. The two setters store the theme
 * or the phone flag and then call rebind(). applyBindings reads both fields to colour the page and
 * to show or hide the close button. bind and inflate are the entry points, and both pass a null
 * binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.customcontrolls.UcVerticalIconButton;
import com.uc.android.view.DownloadButton;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_vod_details.xml: the vod2 details screen (VodDetailsFragment).
 */
public class VodDetailsFragmentBinding extends SimpleViewBinding {
    public final NestedScrollView mainScrollView;
    public final View headerBackground;
    public final View closeButton;
    public final UCFontIconTextView closeIcon;
    public final UCFontIconTextView playVodIcon;
    public final ProgressBar watchProgress;
    public final View eventPosterOverlay;
    public final ImageView catalogueLogoImage;
    public final UcTextView subscribedLabel;
    public final UcTextView synopsisMovieSummary;
    public final View infoLayout;
    /**
     * These wrappers are built from their include roots. Each one calls findViewById on that root,
     * so the layout must contain every include id.
     */
    public final Poster posterImage;
    public final Metadata metadataLayout;
    public final Account accountView;
    public final DetailsInfo detailsInfo;
    public final Ratings ratingsLayout;
    public final SeasonStripe seasonStripeInclude;
    public final Carousel featuredCarousel;
    /**
     * Read by applyBindings; null until setThemeColors is called.
     */
    protected ThemeHolder themeColors;
    /**
     * Defaults to false, so the close button stays GONE until setIsPhone(true).
     */
    protected boolean isPhone;

    public VodDetailsFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById infers its type from the field, so a layout view of another class throws
        // ClassCastException here. A missing id leaves the field null.
        this.mainScrollView = root.findViewById(R.id.mainScrollView);
        this.headerBackground = root.findViewById(R.id.headerBackground);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.closeIcon = root.findViewById(R.id.closeIcon);
        this.playVodIcon = root.findViewById(R.id.playVodIcon);
        this.watchProgress = root.findViewById(R.id.watchProgress);
        this.eventPosterOverlay = root.findViewById(R.id.eventPosterOverlay);
        this.catalogueLogoImage = root.findViewById(R.id.catalogueLogoImage);
        this.subscribedLabel = root.findViewById(R.id.subscribedLabel);
        this.synopsisMovieSummary = root.findViewById(R.id.synopsisMovieSummary);
        this.infoLayout = root.findViewById(R.id.infoLayout);
        this.posterImage = new Poster(root.findViewById(R.id.posterImage));
        this.metadataLayout = new Metadata(root.findViewById(R.id.metadataLayout));
        this.accountView = new Account(root.findViewById(R.id.accountView));
        this.detailsInfo = new DetailsInfo(root.findViewById(R.id.detailsInfo));
        this.ratingsLayout = new Ratings(root.findViewById(R.id.ratingsLayout));
        this.seasonStripeInclude = new SeasonStripe(root.findViewById(R.id.seasonStripeInclude));
        this.featuredCarousel = new Carousel(root.findViewById(R.id.featuredCarousel));
    }

    /**
     * Works on any view inflated from this layout; the binding component is null.
     */
    public static VodDetailsFragmentBinding bind(View view) {
        return new VodDetailsFragmentBinding(null, view);
    }

    public static VodDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_vod_details through the base helper, then binds the resulting root.
        return bind(inflateLayout(inflater, R.layout.fragment_vod_details, parent, attachToParent));
    }

    public void setThemeColors(ThemeHolder themeColors) {
        // The value is stored before rebind(), so whatever rebind runs reads the new theme.
        this.themeColors = themeColors;
        rebind();
    }

    public void setIsPhone(boolean isPhone) {
        // Stored before rebind(), as in setThemeColors.
        this.isPhone = isPhone;
        rebind();
    }

    /** Page colour from the theme; the close button shows on phones (a tablet's dialog has its own). */
    @Override
    protected void applyBindings() {
        // Without a theme the root keeps its current background. The colour is looked up through
        // the theme using a string resource id.
        if (themeColors != null) {
            getRoot().setBackgroundColor(themeColors.resolveColorRes(R.string.backgroundPage));
        }
        // GONE also removes the button from layout, so nothing is reserved for it on tablets.
        closeButton.setVisibility(isPhone ? View.VISIBLE : View.GONE);
    }

    /** The poster include: the image and its flipped copy. */
    public static class Poster extends SimpleViewBinding {
        public final ImageView posterImageView;
        public final ImageView posterImageFlipped;

        Poster(View root) {
            // The nested constructors are package-private and pass a null component. The outer
            // binding is the only one that builds them.
            super(null, root);
            posterImageView = root.findViewById(R.id.posterImageView);
            posterImageFlipped = root.findViewById(R.id.posterImageFlipped);
        }
    }

    /** Title and the row of genres, duration, quality and age rating. */
    public static class Metadata extends SimpleViewBinding {
        public final UcTextView titleLabel;
        public final View infoRow;
        public final View infoContainer;
        public final UcTextView genresLabel;
        public final UcTextView durationLabel;
        public final UcTextView ageRatingLabel;
        public final UcTextView mediaQualityLabel;
        public final UcTextView mediaQualitySeparator;

        Metadata(View root) {
            super(null, root);
            titleLabel = root.findViewById(R.id.titleLabel);
            infoRow = root.findViewById(R.id.infoRow);
            infoContainer = root.findViewById(R.id.infoContainer);
            genresLabel = root.findViewById(R.id.genresLabel);
            durationLabel = root.findViewById(R.id.durationLabel);
            ageRatingLabel = root.findViewById(R.id.ageRatingLabel);
            mediaQualityLabel = root.findViewById(R.id.mediaQualityLabel);
            mediaQualitySeparator = root.findViewById(R.id.mediaQualitySeparator);
        }
    }

    /** Favourite, watched and download buttons. */
    public static class Account extends SimpleViewBinding {
        public final UcVerticalIconButton favoriteButton;
        public final UcVerticalIconButton watchedButton;
        public final DownloadButton downloadButton;

        Account(View root) {
            super(null, root);
            favoriteButton = root.findViewById(R.id.favoriteButton);
            watchedButton = root.findViewById(R.id.watchedButton);
            downloadButton = root.findViewById(R.id.downloadButton);
        }
    }

    /** Directors, writers, original title, country and year, each under its label. */
    public static class DetailsInfo extends SimpleViewBinding {
        public final TextView directors;
        public final TextView directorsLabel;
        public final TextView writers;
        public final TextView writersLabel;
        public final TextView originalTitle;
        public final TextView originalTitleLabel;
        public final TextView countryYear;
        public final TextView countryYearLabel;

        DetailsInfo(View root) {
            super(null, root);
            directors = root.findViewById(R.id.directors);
            directorsLabel = root.findViewById(R.id.directorsLabel);
            writers = root.findViewById(R.id.writers);
            writersLabel = root.findViewById(R.id.writersLabel);
            originalTitle = root.findViewById(R.id.originalTitle);
            originalTitleLabel = root.findViewById(R.id.originalTitleLabel);
            countryYear = root.findViewById(R.id.countryYear);
            countryYearLabel = root.findViewById(R.id.countryYearLabel);
        }
    }

    /** The two provider ratings (RatingsBinder): their container, and each one's logo and mark. */
    public static class Ratings extends SimpleViewBinding {
        public final ViewGroup ageRatingIconView;
        public final ImageView ageRatingTextView;
        public final UcTextView ratingIconView;
        public final UcTextView ratingDescView;
        public final ImageView mediaQualityView;

        Ratings(View root) {
            super(null, root);
            ageRatingIconView = root.findViewById(R.id.ageRatingIconView);
            ageRatingTextView = root.findViewById(R.id.ageRatingTextView);
            ratingIconView = root.findViewById(R.id.ratingIconView);
            ratingDescView = root.findViewById(R.id.ratingDescView);
            mediaQualityView = root.findViewById(R.id.mediaQualityView);
        }
    }

    /** The season stripe include (stripe_vod_details_season) with its header. */
    public static class SeasonStripe extends SimpleViewBinding {
        public final RecyclerView episodesRecycler;
        public final SeasonHeader seasonHeader;

        SeasonStripe(View root) {
            super(null, root);
            // The field name differs from the layout id season_recycler_view.
            episodesRecycler = root.findViewById(R.id.season_recycler_view);
            // The header has no include id of its own. Its root is the parent of seasonSelector,
            // so seasonSelector must exist and its parent must be a View, or the cast fails.
            seasonHeader = new SeasonHeader((View) root.findViewById(R.id.seasonSelector).getParent());
        }
    }

    /** vod_details_season_header: the selector with the season title and its arrow. */
    public static class SeasonHeader extends SimpleViewBinding {
        public final View seasonSelector;
        public final UcTextView seasonTitle;
        public final TextView seasonArrow;

        SeasonHeader(View root) {
            super(null, root);
            seasonSelector = root.findViewById(R.id.seasonSelector);
            // The title and arrow come from ids season_number_text_view and dropdownIcon, not from
            // ids named after the fields.
            seasonTitle = root.findViewById(R.id.season_number_text_view);
            seasonArrow = root.findViewById(R.id.dropdownIcon);
        }
    }

    /** The "more like this" stripe include (layout/stripe). */
    public static class Carousel extends SimpleViewBinding {
        public final UcTextView titleLabel;
        public final View headerAction;
        public final RecyclerView itemsRecycler;

        Carousel(View root) {
            super(null, root);
            // These are the generic stripe layout's ids, so the same lookups fit any include of
            // that layout.
            titleLabel = root.findViewById(R.id.stripe_title);
            headerAction = root.findViewById(R.id.stripe_see_all);
            itemsRecycler = root.findViewById(R.id.stripe_recycler);
        }
    }
}
