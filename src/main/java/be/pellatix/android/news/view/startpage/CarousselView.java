package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.CarousselViewpagerAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.TrackingUtil;

import com.viewpagerindicator.CirclePageIndicator;

@SuppressLint("ViewConstructor")
public class CarousselView extends StartpageBaseView<Block> {
    /**
     * Keeps one page on each side of the current page alive while swiping.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 1;
    private final ViewPager viewPager;
    private final Context mContext;
    private final CirclePageIndicator pageIndicator;

    public CarousselView(Context context, Startpage startpage) {
        super(context, startpage);
        this.mContext = context;
        View vw = LayoutInflater.from(context).inflate(R.layout.startpage_caroussel, this);
        viewPager = vw.findViewById(R.id.carousselViewPager);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        pageIndicator = vw.findViewById(R.id.pageIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Tracks every page change, including ones set in code; the "%s" placeholders are
                // filled from the navigation root.
                TrackingUtil.trackEvent("Navigeren_Live_%s", "Live_%s: Swipen in caroussel", "",
                        AppState.getInstance().getNavigationRoot(), getContext());
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void bindComponent(Block data) {
        Startpage startpage = getStartpage();
        if (startpage != null) {
            // The current page is read before the new adapter replaces the old one and restored
            // afterwards, so a refresh does not jump back to the first page.
            int currentItem = viewPager.getCurrentItem();
            viewPager.setAdapter(new CarousselViewpagerAdapter(mContext, startpage.getCarouselArticles(), startpage.getCategory(), startpage.getSubtype()));
            viewPager.setCurrentItem(currentItem);
            // The indicator is re-attached after each new adapter so its dot count matches the new
            // carousel.
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setVisibility(View.VISIBLE);
        }
    }
}
