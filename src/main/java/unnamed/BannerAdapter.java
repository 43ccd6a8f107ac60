/*
 * Feeds banners to a RecyclerView as a looping carousel, loading each bound banner's landing-page
 * image through one Transformation built in the constructor before initEndlessList runs. That
 * transformation crops and scales every downloaded bitmap to the screen: cropWithTransform first
 * writes topOffset, sideMargin and scaledWidth, which cropAndScale and cropAndScaleInset then
 * read. Clicking a banner passes the holder's adapter position to the offset calculator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.HomeScreenBanner;
import com.uc.android.model.api.Picture;
import com.ug.eon.android.R;

import java.util.List;

public class BannerAdapter extends RecyclerBaseAdapter<RecyclerView.ViewHolder> {

    public final List<HomeScreenBanner> banners;
    public Transformation transformation;
    public int topOffset;
    public int sideMargin;
    public int scaledWidth;
    /**
     * Fixed at class load: 340 if isCacheEnabled() is true, else 105, later scaled by source
     * height over 2400 into topOffset.
     */
    public static final int bannerHeight = UcApplication.getInstance().isCacheEnabled() ? 340 : 105;

    public BannerAdapter(List<HomeScreenBanner> banners, Context context) {
        this.banners = banners;
        initTransformation(context);
        initEndlessList(banners.size(), getStartPosition());
    }

    @Override
    public int getItemCount() {
        // One banner gives one item; two or more report Integer.MAX_VALUE so scrolling seems
        // endless.
        if (banners.isEmpty()) {
            return 0;
        } else if (banners.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.back_pager_item, parent, false);
        return new BannerViewHolder(v, getOffsetCalculator());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (banners.isEmpty()) {
            position = 0;
        }
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;
        ImageLoader.load(ImageUrls.getImageUrl(banners.get(position).getImages(), Picture.Size.L,
                Picture.Type.LANDING_PAGE_MULTISCREEN_1_1), transformation, bannerHolder.imageView);
    }

    public int getDescriptionColor(int list) {
        return banners.get(list).getParsedDescriptionColor();
    }

    /**
     * Cuts sideMargin from each side and topOffset from the top, keeps width/scale rows or fewer
     * if the source runs out, then scales by scale with filtering; e.g. width 2000 and scale 0.5
     * ask for 4000 rows, but height 1200 with topOffset 170 yields 1030.
     */
    public final Bitmap cropAndScale(Bitmap source, float scale, int width) {
        Bitmap b = Bitmap.createBitmap(source, sideMargin, topOffset,
                source.getWidth() - sideMargin * 2, (width * 1.0f / scale <= source.getHeight() - topOffset) ? (int)
                        (width * 1.0f / scale) : (source.getHeight() - topOffset));
        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scale), (int) (b.getHeight() * scale), true);
    }

    public final Bitmap cropAndScaleInset(Bitmap source, float scale, int width, int height) {
        int wideCrop = 0;
        // Side margins are cut only when scaled content plus both scaled margins exceed
        // width/scale; the crop is capped at width/scale by height/scale, clamped to the source,
        // and scaled without filtering.
        if (scaledWidth * scale + sideMargin * scale * 2 > width * 1.0f / scale) {
            wideCrop = (int) (sideMargin / scale);
        }
        Bitmap b = Bitmap.createBitmap(source, wideCrop, topOffset,
                (width * 1.0f / scale <= source.getWidth() - wideCrop * 2) ? (int)
                        (width * 1.0f / scale) : (source.getWidth() - wideCrop * 2),
                (height * 1.0f / scale <= source.getHeight() - topOffset) ? (int)
                        (height * 1.0f / scale) : (source.getHeight() - topOffset));
        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scale), (int) (b.getHeight() * scale), false);
    }

    public final int computeCropWidth(boolean isLandscape, int width, int notchHeight) {
        int cropWidth;
        // E.g. size 1080 and notch 165 give 555 in landscape and 915 in portrait.
        if (isLandscape) {
            cropWidth = (int) (width * 2.0f / 3.0f - notchHeight);
        } else {
            cropWidth = (int) (width * 1.0f / 1.0f - notchHeight);
        }
        return cropWidth;
    }

    public final void initTransformation(final Context context) {
        // The flag behind bannerHeight also picks the inset crop; screen metrics are captured once
        // here, and height excludes the 60 dp notch allowance.
        final boolean isLandscape = UcApplication.getInstance().isCacheEnabled();
        final int notchHeight = ScreenUtils.dpToPx(60);
        final int width = ScreenUtils.getScreenWidth();
        final int height = ScreenUtils.getScreenHeight() - notchHeight;
        transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                try {
                    return cropWithTransform(source, width, height, isLandscape, notchHeight);
                } catch (Exception ex) {
                    Logger4.error(ex);
                    return source;
                }
            }

            @Override
            public String key() {
                // Keyed by the current screen width, so different widths never share a key.
                return "scaleCropTransformation" + ScreenUtils.getScreenWidth();
            }
        };
    }


    /**
     * Automatic to remove padding top and bottom, and parts on left and right sides
     */
    public final Bitmap cropWithTransform(Bitmap source, int width, int height, boolean isLandscape, int notchHeight) {
        /* reference sizes are given for a source 2400 px high */
        int sourceHeight = source.getHeight();
        // E.g. a 1200-px source gives ratio 0.5, bgHeight 460, bgWidth 1015, sideMargin 178 and,
        // with bannerHeight 340, topOffset 170.
        double scaleRatio = 1.0 * sourceHeight / 2400;
        int bgHeight = (int) (920 * scaleRatio);
        int bgWidth = scaledWidth = (int) (2030 * scaleRatio);

        topOffset = (int) (bannerHeight * scaleRatio);
        sideMargin = (int) (356 * scaleRatio);
        float scale = (float) (width * 1.0 / bgWidth);

        int cropWidth = computeCropWidth(isLandscape, height, notchHeight);

        // E.g. width 1080 over bgWidth 1015 gives scale about 1.064 and 1149, so a cropWidth of
        // 555 refits scale to 555/460, about 1.21.
        if ((int) (width * scale) > cropWidth) {
            scale = (float) (cropWidth * 1.0 / bgHeight);
        }

        Bitmap scaled;
        if (isLandscape) {
            scaled = cropAndScaleInset(source, scale, width, height);
        } else {
            // Portrait passes the screen height as the width argument, so the crop keeps
            // height/scale rows.
            scaled = cropAndScale(source, scale, height);
        }
        // Trims to at most the screen width and height.
        Bitmap croppedImg = Bitmap.createBitmap(scaled, 0, 0, Math.min(width, scaled.getWidth()), Math.min(height, scaled.getHeight()));
        // the original is released once a different bitmap is returned
        if (croppedImg != source) {
            source.recycle();
        }
        return croppedImg;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public BannerViewHolder(View v, final ListOffsetCalculator clickHandler) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.backgroundIv);
            imageView.setOnClickListener(view -> handleClick(clickHandler, view));
        }

        private void handleClick(ListOffsetCalculator clickHandler, View view) {
            // This position is RecyclerView.NO_POSITION when the holder has no adapter position at
            // click time.
            clickHandler.wrapPosition(getBindingAdapterPosition());
        }
    }
}
