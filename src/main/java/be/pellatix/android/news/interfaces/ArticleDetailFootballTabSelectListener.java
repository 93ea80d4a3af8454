package be.pellatix.android.news.interfaces;

public interface ArticleDetailFootballTabSelectListener {

    public void footballTabSelected(int tabId);
}
