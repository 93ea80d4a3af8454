/*
 * Rebuilds its content on each bind: a score view for each football event, a cycling view for each
 * cycling event, and, when the component asks for it, a row of three tabs. The selected tab index
 * is kept in this view, so a rebuilt tab row starts on the same tab. setActiveTab also updates the
 * tab row that is already shown.
 */
package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;

import be.pellatix.android.news.R;
import be.pellatix.android.news.interfaces.ArticleDetailFootballTabSelectListener;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.articlecomponent.FootballTopComponent;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.view.articledetail.FootballArticleTabView;
import be.pellatix.android.news.view.sport.CyclingView;
import be.pellatix.android.news.view.sport.LiveFootballScoreView;

import java.util.Arrays;

/**
 * The live sport events at the top of an article; a single football match gets the tabs for the
 * article, the line-up and the statistics.
 */
public class LiveSportDetailView extends BaseArticleComponentView<FootballTopComponent> {

    private final ArticleDetailFootballTabSelectListener tabSelectListener;
    private FootballArticleTabView tabView;
    /**
     * This defaults to 0, which selects the first tab until setActiveTab is called.
     */
    private int activeTab;

    public LiveSportDetailView(Context context, ArticleDetailFootballTabSelectListener tabSelectListener) {
        super(context, -1);
        this.tabSelectListener = tabSelectListener;
    }

    public void setActiveTab(int activeTab) {
        this.activeTab = activeTab;
        // The tab view is null before the first bind and when the component shows no tabs; then
        // only the field is updated.
        if (tabView != null) {
            tabView.setSelectedTab(activeTab);
        }
    }

    @Override
    protected void bindComponent(FootballTopComponent component) {
        // All old children are removed and the tab reference is dropped, so rebinding does not
        // stack views and setActiveTab cannot reach a detached tab row.
        removeAllViews();
        tabView = null;
        // Events that are neither football nor cycling are skipped and add no view.
        for (LiveSportEvent event : component.getLiveSportEvents()) {
            if (event instanceof LiveFootballEvent) {
                addView(new LiveFootballScoreView(getContext(), (LiveFootballEvent) event));
            } else if (event instanceof LiveCyclingEvent) {
                addView(new CyclingView(getContext(), (LiveCyclingEvent) event, false));
            }
        }
        if (component.showTabview()) {
            // The titles come in this order, so the index passed to the listener is 0 for the
            // article, 1 for the line-up and 2 for the statistics.
            tabView = new FootballArticleTabView(getContext(), Arrays.asList(getContext().getString(R.string.football_tab_article),
                    getContext().getString(R.string.football_tab_lineup), getContext().getString(R.string.football_tab_stats)),
                    activeTab, tabSelectListener);
            tabView.addToContainer(this);
        }
    }
}
