/*
 * Looks up a fixed set of child views under a root view by resource ID and holds them as typed
 * fields. bind searches for each required view in turn. The first ID that is not found ends the
 * search and is reported by resource name in a NullPointerException, so bind never returns a
 * partly filled binding.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.view.LockableScrollView;
import com.uc.android.view.PageIndicatorView;
import com.ug.eon.android.R;

/** Typed view binding for the home layout. */
public final class HomeLayoutBinding {

  /**
   * This is the view passed to bind, cast to RelativeLayout only after every child lookup has
   * succeeded.
   */
  public final RelativeLayout rootView;

  public final RecyclerView backRecyclerView;

  public final RelativeLayout backgroundShadow;

  public final View center;

  public final RelativeLayout frontRecyclerContainer;

  public final RelativeLayout frontRecyclerOverlay;

  public final RecyclerView frontRecyclerView;

  public final RelativeLayout homeFragmentContainer;

  public final RelativeLayout mainContainer;

  public final LockableScrollView mainContentScrollView;

  public final PageIndicatorView pageIndicatorView;

  public final View sepLine;

  public final RelativeLayout separatorLine;

  public final View space;

  public final RelativeLayout whiteShadowContainer;

  /**
   * Stores the views as given, with no null checks; going through bind is what ensures each one is
   * non-null.
   */
  public HomeLayoutBinding(
      RelativeLayout rootView,
      RecyclerView backRecyclerView,
      RelativeLayout backgroundShadow,
      View center,
      RelativeLayout frontRecyclerContainer,
      RelativeLayout frontRecyclerOverlay,
      RecyclerView frontRecyclerView,
      RelativeLayout homeFragmentContainer,
      RelativeLayout mainContainer,
      LockableScrollView mainContentScrollView,
      PageIndicatorView pageIndicatorView,
      View sepLine,
      RelativeLayout separatorLine,
      View space,
      RelativeLayout whiteShadowContainer) {
    this.rootView = rootView;
    this.backRecyclerView = backRecyclerView;
    this.backgroundShadow = backgroundShadow;
    this.center = center;
    this.frontRecyclerContainer = frontRecyclerContainer;
    this.frontRecyclerOverlay = frontRecyclerOverlay;
    this.frontRecyclerView = frontRecyclerView;
    this.homeFragmentContainer = homeFragmentContainer;
    this.mainContainer = mainContainer;
    this.mainContentScrollView = mainContentScrollView;
    this.pageIndicatorView = pageIndicatorView;
    this.sepLine = sepLine;
    this.separatorLine = separatorLine;
    this.space = space;
    this.whiteShadowContainer = whiteShadowContainer;
  }

  /**
   * Each lookup stores its ID in id before searching. When a search returns null and breaks out of
   * the labeled block, id still names the view that was missing. Lookups run in field order, so if
   * several views are absent only the first, for example backRecyclerView ahead of
   * backgroundShadow, is reported.
   */
  public static HomeLayoutBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup reach the shared error path below with a single
    // break.
    missingId: {
      id = R.id.backRecyclerView;
      // A view found under this ID but of a different class fails the cast with
      // ClassCastException, not with the missing-view error.
      RecyclerView backRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (backRecyclerView == null) {
        break missingId;
      }

      id = R.id.backgroundShadow;
      RelativeLayout backgroundShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundShadow == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.frontRecyclerContainer;
      RelativeLayout frontRecyclerContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.frontRecyclerOverlay;
      RelativeLayout frontRecyclerOverlay =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontRecyclerOverlay == null) {
        break missingId;
      }

      id = R.id.frontRecyclerView;
      RecyclerView frontRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (frontRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeFragmentContainer;
      RelativeLayout homeFragmentContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      RelativeLayout mainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainContentScrollView;
      LockableScrollView mainContentScrollView =
          (LockableScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainContentScrollView == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView =
          (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.sepLine;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      RelativeLayout separatorLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.whiteShadowContainer;
      RelativeLayout whiteShadowContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteShadowContainer == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new HomeLayoutBinding(
          (RelativeLayout) rootView,
          backRecyclerView,
          backgroundShadow,
          center,
          frontRecyclerContainer,
          frontRecyclerOverlay,
          frontRecyclerView,
          homeFragmentContainer,
          mainContainer,
          mainContentScrollView,
          pageIndicatorView,
          sepLine,
          separatorLine,
          space,
          whiteShadowContainer);
    }
    // This is reached only by a break out of missingId, so getResourceName turns the failed
    // lookup's ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
