/*
 * Shows a promo built from a LandingPromo, a color string and a usage type passed in as fragment
 * arguments. newInstance() packs them into a Bundle, onCreate() copies them into fields, and
 * onCreateView() binds the promo's image and text, tints text, close icon and separator with the
 * color, and wires both buttons. The visit button opens either a VOD asset in OnDemandActivity or
 * an external link through ACTION_VIEW. The close icon removes this fragment with shared-element
 * transitions and pops the back stack.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ug.eon.android.R;
import com.uc.android.model.LandingPromo;
import com.uc.android.model.vod.VodParam;
import com.uc.android.vod.OnDemandActivity;

public class LandingPromoFragment extends Fragment {

  public ImageView backgroundView;
  public TextView titleView;
  public TextView subtitleView;
  public String themeColor;
  public String usageType;
  public LandingPromo promo;

  public static LandingPromoFragment newInstance(LandingPromo promoObject, String isDark, String typeOfUsage) {

    Bundle arguments = new Bundle();
    arguments.putParcelable("promoObject", promoObject);
    arguments.putString("isDark", isDark);
    arguments.putString("typeOfUsage", typeOfUsage);

    LandingPromoFragment fragment = new LandingPromoFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      promo = getArguments().getParcelable("promoObject");
      // Keys match those written by newInstance(); onCreateView() dereferences promo, themeColor
      // and usageType, so all three arguments are required.
      themeColor = getArguments().getString("isDark");
      usageType = getArguments().getString("typeOfUsage");
    }

  }
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.fragment_landing_promo_ondemand, container, false);

    backgroundView = (ImageView) view.findViewById(R.id.ivBackground);
    ImageLoader.load(promo.getBackImageUrl(),backgroundView);
    titleView = (TextView) view.findViewById(R.id.channelTitle);
    subtitleView = (TextView) view.findViewById(R.id.channelSubtitle);
    TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
    tvDescription.setMovementMethod(new ScrollingMovementMethod()); //scroll on

    Button btnVisit = (Button) view.findViewById(R.id.btnVisit);
    btnVisit.setText(promo.getBannerButtonText());

    // An EXTERNAL_LINK promo with no link keeps the button in the layout but hidden (INVISIBLE,
    // not GONE). Every other case, including VOD and unknown usage types, sends clicks to
    // handleVisit().
    if (usageType.equals("EXTERNAL_LINK") && promo.getExternalLink() == null){
      btnVisit.setVisibility(View.INVISIBLE);
    } else {
      btnVisit.setOnClickListener(this::onVisitClick);
    }

    titleView.setText(promo.getTitle());
    subtitleView.setText(promo.getSubtitle());
    tvDescription.setText(promo.getDescription());
    ImageView closeButton = (ImageView) view.findViewById(R.id.ivClose);
    closeButton.setOnClickListener(this::onCloseClick);

    //Used given color to paint the text, close button and separator
    titleView.setTextColor(Color.parseColor(themeColor));
    // themeColor must be a string Color.parseColor accepts, such as "#FFFFFF"; otherwise each of
    // these calls throws IllegalArgumentException.
    subtitleView.setTextColor(Color.parseColor(themeColor));
    tvDescription.setTextColor(Color.parseColor(themeColor));
    closeButton.setColorFilter((Color.parseColor(themeColor)));

    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.separator);
    relativeLayout.setBackgroundColor(Color.parseColor(themeColor));
    return view;
  }
  private void onVisitClick(View view) {
    handleVisit();
  }

  private void onCloseClick(View view) {
    dismissPromo();
  }

  public void dismissPromo() {
    FragmentManager fm = requireActivity().getSupportFragmentManager();

    FragmentTransaction transaction = fm.beginTransaction();

    // Each shared element is paired with its own transition name.
    transaction.addSharedElement(backgroundView, androidx.core.view.ViewCompat.getTransitionName(backgroundView));
    transaction.addSharedElement(titleView, androidx.core.view.ViewCompat.getTransitionName(titleView));
    transaction.addSharedElement(subtitleView, androidx.core.view.ViewCompat.getTransitionName(subtitleView));
    // The fragment is found by its class name used as a tag, so it must have been added under that
    // tag. The removal is committed first, then popBackStack() queues a pop of the top back-stack
    // entry.
    transaction.remove(fm.findFragmentByTag(LandingPromoFragment.class.getName())).commit();
    fm.popBackStack();
  }

  /**
   * FLAG_ACTIVITY_NO_ANIMATION suppresses the default transition, and overridePendingTransition,
   * called right after startActivity, applies the slide pair instead.
   */
  public final void openVod(long bannerItemId) {
        VodParam.AssetId param = new VodParam.AssetId(bannerItemId);
        Intent intent = OnDemandActivity.createIntentForAssetId(requireActivity(), param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }
  /**
   * Usage types other than VOD and EXTERNAL_LINK do nothing on click; an external link opens only
   * when ActivityUtils.isResolvable() returns true for the ACTION_VIEW intent.
   */
  public final void handleVisit() {
    if (usageType.equals("VOD")) {
      openVod(promo.getBannerItemId());
    } else if (usageType.equals("EXTERNAL_LINK") && promo.getExternalLink() != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getExternalLink()));
      if (ActivityUtils.isResolvable(intent)) {
        startActivity(intent);
      }
    }
  }
}
