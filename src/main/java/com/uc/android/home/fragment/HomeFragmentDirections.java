/*
 * Builds navigation actions for the home screen. Static factories return NavDirections objects
 * that keep their arguments in a HashMap, convert them to a Bundle and report a fixed action id.
 * The recommendation action requires a non-null title and category. The VOD details action takes
 * an optional asset id, written as 0 when unset. Both actions compare by their arguments and
 * action id, and hash consistently with that comparison.
 */
package com.uc.android.home.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.ug.eon.android.R;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.StripeCategory;
import androidx.navigation.NavDirections;

public class HomeFragmentDirections {

    /**
     * Throws IllegalArgumentException from the constructor if either argument is null.
     */
    public static ToRecommendationFragmentAction toRecommendationFragment(String title, StripeCategory type) {
        return new ToRecommendationFragmentAction(title, type);
    }

    /**
     * Returns an action with no asset id; chain setAssetId on it to pass one.
     */
    public static ToVodDetailsAction toVodDetails() {
        return new ToVodDetailsAction();
    }

    public static class ToRecommendationFragmentAction implements NavDirections {
        /**
         * Keys are the argument names, which are reused as the Bundle keys in getArguments.
         */
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ToRecommendationFragmentAction(String title, StripeCategory type) {
            // Title is checked and stored before type, so a null title is reported even when type
            // is also null.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("title", title);
                if (type == null) {
                    throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("type", type);
                }
            }
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("title")) {
                bundle.putString("title", (String)this.arguments.get("title"));
            }

            if (this.arguments.containsKey("type")) {
                StripeCategory type = (StripeCategory)this.arguments.get("type");
                // The check is on the StripeCategory class, not the runtime value. A Parcelable
                // class is stored with putParcelable, and a null value also takes this branch
                // because casting null yields null. Otherwise the value is stored as Serializable,
                // and a class that is neither causes an UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(StripeCategory.class) || type == null) {
                    bundle.putParcelable("type", (Parcelable)Parcelable.class.cast(type));
                } else {
                    if (!Serializable.class.isAssignableFrom(StripeCategory.class)) {
                        throw new UnsupportedOperationException(StripeCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("type", (Serializable)Serializable.class.cast(type));
                }
            }

            return bundle;
        }

        @Override
        public int getActionId() {
            // Resource id the navigation library uses to find this action.
            return R.id.toRecommendationFragment;
        }

        public String getTitle() {
            // Returns null if the key is absent, although a constructed action always has it.
            return (String)this.arguments.get("title");
        }

        public StripeCategory getType() {
            return (StripeCategory)this.arguments.get("type");
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && this.getClass() == other.getClass()) {
                ToRecommendationFragmentAction that = (ToRecommendationFragmentAction)other;
                if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                    return false;
                } else if (this.getTitle() != null ? this.getTitle().equals(that.getTitle()) : that.getTitle() == null) {
                    if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
                        return false;
                    } else if (this.getType() != null ? this.getType().equals(that.getType()) : that.getType() == null) {
                        return this.getActionId() == that.getActionId();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A null field contributes 0. The result is 31 * (31 + titleHash) + typeHash, then
            // multiplied by 31 and added to getActionId().
            int result = 31 * (31 + (this.getTitle() != null ? this.getTitle().hashCode() : 0)) + (this.getType() != null ? this.getType().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToRecommendationFragment(actionId=" + this.getActionId() + "){title=" + this.getTitle() + ", type=" + this.getType() + "}";
        }
    }

    public static class ToVodDetailsAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Starts with an empty map, so the asset id is unset until setAssetId is called.
         */
        public ToVodDetailsAction() {
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // An unset asset id is written as 0, so the Bundle always carries the argument.
            if (this.arguments.containsKey("assetId")) {
                bundle.putLong("assetId", (Long)this.arguments.get("assetId"));
            } else {
                bundle.putLong("assetId", 0L);
            }

            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.toVodDetails;
        }

        public long getAssetId() {
            // Unboxing throws NullPointerException if setAssetId was never called; getArguments,
            // hashCode and toString check the key first.
            return (Long)this.arguments.get("assetId");
        }

        public ToVodDetailsAction setAssetId(long assetId) {
            // Autoboxed to Long. Returning this allows chaining, for example
            // toVodDetails().setAssetId(5).
            this.arguments.put("assetId", assetId);
            return this;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && this.getClass() == other.getClass()) {
                HomeFragmentDirections.ToVodDetailsAction that = (HomeFragmentDirections.ToVodDetailsAction)other;
                if (this.arguments.containsKey("assetId") != that.arguments.containsKey("assetId")) {
                    return false;
                } else if (this.arguments.containsKey("assetId") && this.getAssetId() != that.getAssetId()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // XORing with the value shifted right by 32 folds the high half of the long into the
            // low half before the int cast. For example, assetId 5 gives 31 * 36 + getActionId() = 1116 +
            // getActionId().
            long assetId = this.arguments.containsKey("assetId") ? this.getAssetId() : 0L;
            return 31 * (31 + (int)(assetId ^ assetId >>> 32)) + this.getActionId();
        }

        @Override
        public String toString() {
            // Prints 0 when unset, the same default that getArguments writes.
            return "ToVodDetails(actionId=" + this.getActionId() + "){assetId=" + (this.arguments.containsKey("assetId") ? this.getAssetId() : 0L) + "}";
        }
    }
}
