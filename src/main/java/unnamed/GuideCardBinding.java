/*
 * Abstract data-binding holder for a guide card layout. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding, then stores each child view in a
 * public final field. setModel and setPageModel are left to a concrete subclass, and mModel and
 * mPageModel are plain public fields. Several constructor parameters land in fields with different
 * names, so match them by position, not by name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuideCardBinding extends ViewDataBinding {
  public final View background;
  public final ImageView badgeImage;
  public final View overlay;
  public final ConstraintLayout rootLayout;
  public ThemeHolder mModel;
  public FormState mPageModel;

  /**
   * Each final field must be assigned exactly once here, so adding a view means adding both a
   * parameter and an assignment.
   */
  public GuideCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View overlay, Guideline guidelineTop, Guideline guidelineBottom,
      Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineMidHorizontal,
      Guideline guidelineMidVertical, Guideline guidelineRightInset, FrameLayout leftPanel,
      ImageView logoImage, ToolbarBase rightPanel, ConstraintLayout rootLayout,
      BannerBinding topPanel, FrameLayout channelInfoPanel, FrameLayout eventOverviewPanel,
      ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.overlay = overlay;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    // guidelineLeft and guidelineRight are stored as guidelineStart and guidelineEnd, and the two
    // mid guidelines become guidelineMidTop and guidelineMidBottom.
    this.guidelineStart = guidelineLeft;
    this.guidelineEnd = guidelineRight;
    this.guidelineMidTop = guidelineMidHorizontal;
    this.guidelineMidBottom = guidelineMidVertical;
    this.guidelineInset = guidelineRightInset;
    // The leftPanel parameter goes to posterContainer, while the leftPanel and rightPanel fields
    // receive channelInfoPanel and eventOverviewPanel below.
    this.posterContainer = leftPanel;
    this.posterImage = logoImage;
    this.infoPanel = rightPanel;
    this.rootLayout = rootLayout;
    this.headerPanel = topPanel;
    this.leftPanel = channelInfoPanel;
    this.rightPanel = eventOverviewPanel;
    this.badgeImage = badgeImage;
  }

  public abstract void setModel(ThemeHolder model);

  public abstract void setPageModel(FormState pageModel);

  public final Guideline guidelineTop;
  public final Guideline guidelineBottom;
  public final Guideline guidelineStart;
  public final Guideline guidelineEnd;
  public final Guideline guidelineMidTop;
  public final Guideline guidelineMidBottom;
  public final Guideline guidelineInset;
  public final FrameLayout posterContainer;
  public final ImageView posterImage;
  public final ToolbarBase infoPanel;
  public final BannerBinding headerPanel;
  public final FrameLayout leftPanel;
  public final FrameLayout rightPanel;
}
