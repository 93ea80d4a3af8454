package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.view.sport.CyclingView;
import be.pellatix.android.news.view.sport.LiveFootballScoreCaroussel;

import java.util.List;

@SuppressLint("ViewConstructor")
public class LiveSportView extends StartpageBaseView<Block> {

    private final Context mContext;
    private final LinearLayout liveSportHeader;

    public LiveSportView(Context context, Startpage startpage) {
        super(context, startpage);
        this.mContext = context;
        liveSportHeader = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startpage_livesport, this).findViewById(R.id.liveSport);
    }

    @Override
    public void bindComponent(Block data) {
        // Cleared on each bind so headers and event views do not accumulate.
        liveSportHeader.removeAllViews();

        Startpage startpage = getStartpage();
        if (startpage != null) {
            // Both sports are always built; only their order depends on which event comes first.
            if (startpage.firstEventIsFootball()) {
                buildLiveFootball(startpage, liveSportHeader, mContext);
                buildLiveCycling(startpage, liveSportHeader, mContext);
            } else {
                buildLiveCycling(startpage, liveSportHeader, mContext);
                buildLiveFootball(startpage, liveSportHeader, mContext);
            }
        }
    }

    private void buildLiveFootball(Startpage startpage, LinearLayout liveSportHeader, Context context) {
        List<LiveFootballEvent> liveFootballEvents = startpage.getLiveFootballEvents();

        // Football gets a header only when there are events; a single header covers all football
        // events.
        if (CollectionUtil.isNotEmpty(liveFootballEvents)) {
            boolean isNapoleonGame = isNapoleonGame(liveFootballEvents);
            liveSportHeader.addView(addLiveSportHeader(getFootballHeaderName(isNapoleonGame), context, isNapoleonGame));
            liveSportHeader.addView(new LiveFootballScoreCaroussel(context, liveFootballEvents));
        }
    }

    private static String getFootballHeaderName(boolean isNapoleonGame) {
        // Builds the drawable name: "liveheader_football" or "liveheader_football_napoleon".
        return new StringBuilder("liveheader_football").append(isNapoleonGame ? "_napoleon" : "").toString();
    }

    /**
     * True as soon as any event is marked as a Napoleon games event.
     */
    private static boolean isNapoleonGame(Iterable<LiveFootballEvent> liveFootballEvents) {
        boolean isNapoleonGame = false;
        for (LiveFootballEvent event : liveFootballEvents) {
            if (event.isNapoleonGamesEvents()) {
                isNapoleonGame = true;
                break;
            }
        }
        return isNapoleonGame;
    }

    private static void buildLiveCycling(Startpage startpage, LinearLayout liveSportHeader, Context context) {
        boolean isFirst = true;
        for (LiveCyclingEvent event : startpage.getLiveCyclingEvents()) {
            // Only the first cycling event adds a header, named from its sport type in lower case,
            // e.g. "liveheader_cycling" for type "CYCLING".
            if (isFirst) {
                liveSportHeader.addView(addLiveSportHeader("liveheader_" + event.getSportType().toLowerCase(), context, false));
            }

            liveSportHeader.addView(new CyclingView(context, event, true));
            isFirst = false;
        }
    }

    private static RelativeLayout addLiveSportHeader(String backgroundImageName, Context context, boolean isNapoleonGame) {
        RelativeLayout liveHeader = new RelativeLayout(context);
        liveHeader.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // The drawable is looked up by name at run time; a name with no matching drawable gives id
        // 0.
        int drawable = context.getResources().getIdentifier(backgroundImageName, "drawable", context.getPackageName());
        ImageView img = new ImageView(context);
        img.setImageResource(drawable);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which enables centring of the header image.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        liveHeader.addView(img, params);

        // Napoleon games get a black background; all others get an opaque dark grey (51, 51, 51).
        liveHeader.setBackgroundColor(isNapoleonGame ? Color.BLACK : Color.argb(255, 51, 51, 51));
        return liveHeader;
    }
}
