/*
 * Builds short display strings for a VodAssetDetailed and maps its numeric category ids to the
 * VodCategoryId enum. Most string helpers return either an empty string or a fragment starting
 * with the separator "  |  ", so callers can concatenate fragments and drop missing parts without
 * stray separators; getYearString and getGenresString return bare text. Genre names come from the
 * genreNames map held by the ApplicationUC singleton, so genre output stays empty while that map
 * is null or empty.
 */
package com.uc.android.model.NewApi.OnDemandPage;

import android.text.TextUtils;

import com.uc.android.ApplicationUC;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.Logger4;
import unnamed.FileInfo;
import unnamed.ListUtils;

public class VodAssetUtil {
    public static String getAgeRatingString(VodAssetDetailed assetDetailed) {
        String ageRating = assetDetailed.getAgeRating();
        String result = "";
        if (!TextUtils.isEmpty(ageRating)) {
            try {
                // The original text, not the parsed number, goes into the output, so "012" yields
                // "  |  PG-012"; "0" or a negative value gives "", and non-numeric text is logged
                // and also gives "".
                int rating = Integer.parseInt(ageRating);
                if (rating > 0) {
                    result = String.format(Locale.getDefault(), "  |  PG-%s", ageRating);
                }
            } catch (NumberFormatException e) {
                Logger4.error(e);
            }
        }
        return result;
    }

    public static String getDurationInMinutesString(VodAssetDetailed assetDetailed) {
        // Truncates to whole minutes: 90,000 ms gives 1 followed by the string looked up under
        // duration_min, while 59,999 ms gives 0 and an empty result.
        long durationInMinutes = TimeUnit.MILLISECONDS.toMinutes(assetDetailed.getDuration());
        String result = "";
        if (durationInMinutes > 0) {
            result = String.format("  |  %s %s", durationInMinutes, FileInfo.getString("duration_min"));
        }
        return result;
    }

    public static String getGenreString(VodAssetDetailed assetDetailed) {
        String result = getGenresString(assetDetailed);
        if (!TextUtils.isEmpty(result)) {
            result = String.format("  |  %s", result.trim());
        } else {
            result = "";
        }
        return result;
    }

    public static String getGenresString(VodAssetDetailed assetDetailed) {
        HashMap<Long, String> map = ApplicationUC.getInstance().genreNames;
        StringBuilder str = new StringBuilder();
        if (map != null && !map.isEmpty() && assetDetailed != null) {
            List<Long> genreIds = assetDetailed.getGenreIds();
            if (!ListUtils.isNullOrEmpty(genreIds)) {
                // Ids missing from the map or mapped to empty names are skipped, and a comma is
                // added only once text exists, so ids 1, 2, 3 with 2 unmapped give "A, C" with no
                // doubled comma.
                for (long i : genreIds) {
                    String v = map.get(i);
                    if (!TextUtils.isEmpty(v)) {
                        if (!TextUtils.isEmpty(str)) {
                            str.append(", ");
                        }
                        str.append(v);
                    }
                }
            }
        }
        return str.toString();
    }

    public static VodCategoryId getVodCategory(VodAssetDetailed assetDetailed) {
        // Only the first category id decides; a null or empty list falls back to MOVIE, and an
        // unknown id yields ALL_CATEGORIES, so [208, 201] maps to EPISODE.
        long categoryId = VodCategoryId.MOVIE.getId();
        if (!ListUtils.isNullOrEmpty(assetDetailed.getCategoryIds())) {
            categoryId = assetDetailed.getCategoryIds().get(0);
        }
        return VodCategoryId.fromId(categoryId);
    }

    public enum VodCategoryId {
        /**
         * ALL_CATEGORIES (0) doubles as the fromId result for any id matching no other constant.
         */
        MOVIE(201), SERIES(202), KIDS(203), EPISODE(208), ALL_CATEGORIES(0);

        public final long categoryId;

        private VodCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public static VodCategoryId fromId(final long categoryId) {
            if (MOVIE.isId(categoryId)) {
                return MOVIE;
            } else if (SERIES.isId(categoryId)) {
                return SERIES;
            } else if (KIDS.isId(categoryId)) {
                return KIDS;
            } else if (EPISODE.isId(categoryId)) {
                return EPISODE;
            }
            return ALL_CATEGORIES;
        }

        public long getId() {
            return categoryId;
        }

        public boolean isId(final long categoryId) {
            return getId() == categoryId;
        }

        public boolean is(final VodCategoryId category) {
            // Identity comparison suffices because each enum constant is a single instance.
            return this == category;
        }
    }

    public static String getYearString(VodAssetDetailed assetDetailed) {
        String result = "";
        int year = assetDetailed.getYear();
        if (year > 0) {
            // No separator prefix here, unlike the other helpers; a year of 0 or below gives an
            // empty string.
            result = String.format("%s", year);
        }
        return result;
    }
}
